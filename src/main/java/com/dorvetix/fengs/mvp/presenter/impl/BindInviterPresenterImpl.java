/*
 * Sends an inviter_id to a BindInviterModelImpl and passes the model's answer to a BindInviterView
 * as BindInviterData. The model reports back through onSuccess, onError or onFailure, which this
 * class implements. Each of them hides progress before it notifies the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.BindInviterData;
import com.dorvetix.fengs.mvp.model.BindInviterModel;
import com.dorvetix.fengs.mvp.model.impl.BindInviterModelImpl;
import com.dorvetix.fengs.mvp.presenter.BindInviterPresenter;
import com.dorvetix.fengs.mvp.view.BindInviterView;

/**
 * 绑定邀请人 Presenter
 */
public class BindInviterPresenterImpl implements BindInviterPresenter, BindInviterModelImpl.OnListener {

    private final BindInviterView view;
    private final BindInviterModel model;

    public BindInviterPresenterImpl(BindInviterView view) {
        this.view = view;
        this.model = new BindInviterModelImpl(this);
    }

    @Override
    public void onSuccess(BindInviterData data) {
        view.hideProgress();
        view.loadBindInviterResult(data);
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
    public void bindInviter(String inviter_id) {
        // inviter_id goes to the model unchanged; a null value is not filtered here.
        model.bindInviter(inviter_id);
    }
}
