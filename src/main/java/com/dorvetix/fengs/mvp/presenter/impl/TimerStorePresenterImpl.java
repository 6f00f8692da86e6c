/*
 * Forwards a timer record of six values to its model. The view gets the plain string the model
 * reports on success, or the error or failure message otherwise. Every callback hides progress
 * first, and the presenter holds no state of its own.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.TimerStoreModel;
import com.dorvetix.fengs.mvp.model.impl.TimerStoreModelImpl;
import com.dorvetix.fengs.mvp.presenter.TimerStorePresenter;
import com.dorvetix.fengs.mvp.view.TimerStoreView;

/**
 * 存取闹钟日志 Presenter
 */
public class TimerStorePresenterImpl implements TimerStorePresenter, TimerStoreModelImpl.OnListener {

    private final TimerStoreView view;
    private final TimerStoreModel model;

    public TimerStorePresenterImpl(TimerStoreView view) {
        this.view = view;
        this.model = new TimerStoreModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        view.loadTimerStoreResult(data);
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
    public void storeTimer(int limit, String appId, String type, long qrcode, String openid, String state) {
        // The arguments keep the declared order limit, appId, type, qrcode, openid, state; four of
        // them are Strings, so swapping them would still compile.
        model.storeTimer(limit, appId, type, qrcode, openid, state);
    }
}
