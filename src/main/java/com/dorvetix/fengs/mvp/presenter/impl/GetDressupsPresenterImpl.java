/*
 * Lists dressups with filters. getDressups forwards uid, device_id, page, keyword, category and
 * type to the model. onSuccess gets back the list plus an int type, and both go unchanged to
 * loadDressupsResult. Each callback hides progress first.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.DressupData;
import com.dorvetix.fengs.mvp.model.GetDressupsModel;
import com.dorvetix.fengs.mvp.model.impl.GetDressupsModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetDressupsPresenter;
import com.dorvetix.fengs.mvp.view.DressupView;

import java.util.List;

/**
 * GetDressups接口实现
 */
public class GetDressupsPresenterImpl implements GetDressupsPresenter, GetDressupsModelImpl.OnListener {

    private final DressupView view;
    private final GetDressupsModel model;

    public GetDressupsPresenterImpl(DressupView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetDressupsModelImpl(this);
    }

    @Override
    public void onSuccess(List<DressupData.ResultBean> getDressupsData, int type) {
        view.hideProgress();
        // The int type arrives from the model apart from the list and is passed straight on, so
        // the view receives both together.
        view.loadDressupsResult(getDressupsData, type);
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
    public void getDressups(Integer uid, Integer device_id, Integer page, String keyword, Integer category, Integer type) {
        // The six values are forwarded in this order, and no progress is shown here.
        model.getDressups(uid, device_id, page, keyword, category, type);
    }
}
