/*
 * Implements GetcategorysPresenter by handing getcategorys to a GetcategorysModelImpl it creates,
 * and implements that model's OnListener to receive the answer. On success a list of
 * GetcategorysData.ResultBean goes to the view. Errors go to showError and failures to
 * showFailure, each after progress is hidden.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetcategorysData;
import com.dorvetix.fengs.mvp.model.GetcategorysModel;
import com.dorvetix.fengs.mvp.model.impl.GetcategorysModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetcategorysPresenter;
import com.dorvetix.fengs.mvp.view.GetcategorysView;

import java.util.List;

/**
 * 获取说说分类 Presenter
 */
public class GetcategorysPresenterImpl implements GetcategorysPresenter, GetcategorysModelImpl.OnListener {

    private final GetcategorysView view;
    private final GetcategorysModel model;

    public GetcategorysPresenterImpl(GetcategorysView view) {
        this.view = view;
        this.model = new GetcategorysModelImpl(this);
    }

    @Override
    public void onSuccess(List<GetcategorysData.ResultBean> data) {
        view.hideProgress();
        view.loadGetcategorysResult(data);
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
    public void getcategorys() {
        // Takes no arguments and does nothing but call the model.
        model.getcategorys();
    }
}
