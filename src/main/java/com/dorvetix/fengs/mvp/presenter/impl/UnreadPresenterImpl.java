/*
 * Asks its model for unread counts, given a version string, and hands the whole UnreadData to the
 * view. Each of the three callbacks hides progress, then calls exactly one view method.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.UnreadData;
import com.dorvetix.fengs.mvp.model.UnreadModel;
import com.dorvetix.fengs.mvp.model.impl.UnreadModelImpl;
import com.dorvetix.fengs.mvp.presenter.UnreadPresenter;
import com.dorvetix.fengs.mvp.view.UnreadView;

/**
 * 未读logo 用户消息，系统消息 Presenter
 */
public class UnreadPresenterImpl implements UnreadPresenter, UnreadModelImpl.OnListener {

    private final UnreadView view;
    private final UnreadModel model;

    public UnreadPresenterImpl(UnreadView view) {
        this.view = view;
        this.model = new UnreadModelImpl(this);
    }

    /**
     * The data object arrives as the model built it, and the presenter neither reads nor filters
     * it.
     */
    @Override
    public void onSuccess(UnreadData data) {
        view.hideProgress();
        view.loadUnreadResult(data);
    }

    @Override
    public void onError(Throwable error) {
        view.hideProgress();
        view.showError(error);
    }

    @Override
    public void onFailure(String msg) {
        view.hideProgress();
        view.showFailure(msg);
    }

    @Override
    public void unread(String version) {
        // The version string goes to the model unchanged.
        model.unread(version);
    }
}
