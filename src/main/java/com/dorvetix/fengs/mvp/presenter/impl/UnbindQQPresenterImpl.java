/*
 * Triggers an unbind request with no arguments and passes the model's UnbindQQData straight to the
 * view. Errors and server failures take the shared showError and showFailure path. Progress is
 * hidden on every outcome before the view is told.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.UnbindQQData;
import com.dorvetix.fengs.mvp.model.UnbindQQModel;
import com.dorvetix.fengs.mvp.model.impl.UnbindQQModelImpl;
import com.dorvetix.fengs.mvp.presenter.UnbindQQPresenter;
import com.dorvetix.fengs.mvp.view.UnbindQQView;

/**
 * 解绑手Q Presenter
 */
public class UnbindQQPresenterImpl implements UnbindQQPresenter, UnbindQQModelImpl.OnListener {

    private final UnbindQQView view;
    private final UnbindQQModel model;

    public UnbindQQPresenterImpl(UnbindQQView view) {
        this.view = view;
        // The listener is this presenter, wired up after the view field is set.
        this.model = new UnbindQQModelImpl(this);
    }

    @Override
    public void onSuccess(UnbindQQData data) {
        view.hideProgress();
        view.loadUnbindQQResult(data);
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
    public void unbindQQ() {
        model.unbindQQ();
    }
}
