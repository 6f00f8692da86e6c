/*
 * Reads timer settings for a device. getTimer hands device_id to the model, and onSuccess passes
 * the single result bean to the view. Unlike the other presenters here, onError does not pass on
 * the throwable: it calls loadGetTimerFail instead, while onFailure still uses showFailure.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetTimersData;
import com.dorvetix.fengs.mvp.model.GetTimerModel;
import com.dorvetix.fengs.mvp.model.impl.GetTimerModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetTimerPresenter;
import com.dorvetix.fengs.mvp.view.GetTimerView;

/**
 * GetTimer接口实现
 */
public class GetTimerPresenterImpl implements GetTimerPresenter, GetTimerModelImpl.OnListener {

    private final GetTimerView view;
    private final GetTimerModel model;

    public GetTimerPresenterImpl(GetTimerView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetTimerModelImpl(this);
    }

    @Override
    public void onSuccess(GetTimersData.ResultBean getTimerData) {
        view.hideProgress();
        view.loadGetTimerResult(getTimerData);
    }

    @Override
    public void onError(Throwable error) {
        view.hideProgress();
        // The throwable is not handed to the view. Only the fact of the failure reaches it,
        // through loadGetTimerFail.
        view.loadGetTimerFail();
    }

    @Override
    public void onFailure(String msg) {
        view.hideProgress();
        view.showFailure(msg);
    }

    @Override
    public void getTimer(Integer device_id) {
        // device_id is passed on unchecked, and no progress is shown.
        model.getTimer(device_id);
    }
}
