/*
 * Sends a like identified by appId, auid and mvalue to a QlikeModelImpl. It reports back to a
 * QlikeView with a String result, a Throwable or a failure message, always after hideProgress.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.QlikeModel;
import com.dorvetix.fengs.mvp.model.impl.QlikeModelImpl;
import com.dorvetix.fengs.mvp.presenter.QlikePresenter;
import com.dorvetix.fengs.mvp.view.QlikeView;

/**
 * 图集点赞 Presenter
 */
public class QlikePresenterImpl implements QlikePresenter, QlikeModelImpl.OnListener {

    private final QlikeView view;
    private final QlikeModel model;

    public QlikePresenterImpl(QlikeView view) {
        this.view = view;
        this.model = new QlikeModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        view.loadQlikeResult(data);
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
    public void qlike(String appId, String auid, String mvalue) {
        // All three arguments are Strings, in the order appId, auid, mvalue, so the compiler will
        // not catch a swap.
        model.qlike(appId, auid, mvalue);
    }
}
