/*
 * Wraps a BindQQModelImpl for a BindQQView. bindQQ forwards open_id, and the model's callbacks
 * come back here to hide progress and then show a String result, a Throwable or a failure message.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.BindQQModel;
import com.dorvetix.fengs.mvp.model.impl.BindQQModelImpl;
import com.dorvetix.fengs.mvp.presenter.BindQQPresenter;
import com.dorvetix.fengs.mvp.view.BindQQView;

/**
 * 绑定手Q Presenter
 */
public class BindQQPresenterImpl implements BindQQPresenter, BindQQModelImpl.OnListener {

    private final BindQQView view;
    private final BindQQModel model;

    public BindQQPresenterImpl(BindQQView view) {
        this.view = view;
        // The model is built here with this as its listener, so a presenter cannot share its model
        // or swap in another one.
        this.model = new BindQQModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        view.loadBindQQResult(data);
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
    public void bindQQ(String open_id) {
        model.bindQQ(open_id);
    }
}
