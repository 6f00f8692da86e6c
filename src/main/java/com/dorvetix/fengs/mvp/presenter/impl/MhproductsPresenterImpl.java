/*
 * Triggers mhproducts on a MhproductsModelImpl and shows the resulting list of
 * MhproductsData.ResultBean on a MhproductsView. Failures arrive as text and errors as a
 * Throwable. In every case hideProgress runs before the view is updated.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.MhproductsData;
import com.dorvetix.fengs.mvp.model.MhproductsModel;
import com.dorvetix.fengs.mvp.model.impl.MhproductsModelImpl;
import com.dorvetix.fengs.mvp.presenter.MhproductsPresenter;
import com.dorvetix.fengs.mvp.view.MhproductsView;

import java.util.List;

/**
 * 漫画哥 Presenter
 */
public class MhproductsPresenterImpl implements MhproductsPresenter, MhproductsModelImpl.OnListener {

    private final MhproductsView view;
    private final MhproductsModel model;

    public MhproductsPresenterImpl(MhproductsView view) {
        this.view = view;
        // The model is created here and held in a final field, so each presenter keeps the same
        // model for its whole life.
        this.model = new MhproductsModelImpl(this);
    }

    @Override
    public void onSuccess(List<MhproductsData.ResultBean> data) {
        view.hideProgress();
        view.loadMhproductsResult(data);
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
    public void mhproducts() {
        model.mhproducts();
    }
}
