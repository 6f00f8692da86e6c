/*
 * Loads one dressup by id. getDressup hands dressupId to the model, and onSuccess receives a
 * single DressupData.ResultBean. That bean goes to loadDressupOneResult once progress is hidden.
 * Errors and failures also hide progress, then go to showError or showFailure.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.DressupData;
import com.dorvetix.fengs.mvp.model.GetDressupOneModel;
import com.dorvetix.fengs.mvp.model.impl.GetDressupOneModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetDressupOnePresenter;
import com.dorvetix.fengs.mvp.view.DressupOneView;

/**
 * GetDressupOne接口实现
 */
public class GetDressupOnePresenterImpl implements GetDressupOnePresenter, GetDressupOneModelImpl.OnListener {

    private final DressupOneView view;
    private final GetDressupOneModel model;

    public GetDressupOnePresenterImpl(DressupOneView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetDressupOneModelImpl(this);
    }

    @Override
    public void onSuccess(DressupData.ResultBean getDressupOneData) {
        view.hideProgress();
        view.loadDressupOneResult(getDressupOneData);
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
    public void getDressup(Integer dressupId) {
        // The Integer id is passed on as it is, with no null check and no showProgress call.
        model.getDressup(dressupId);
    }
}
