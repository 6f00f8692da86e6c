/*
 * Relays mh20products requests, which take no arguments, to a Mh20productsModelImpl and returns a
 * list of Mh20ProductsData.ResultBean to a Mh20productsView. The presenter is the model's
 * listener. Each of its three callbacks hides progress and then calls exactly one view method.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.Mh20ProductsData;
import com.dorvetix.fengs.mvp.model.Mh20productsModel;
import com.dorvetix.fengs.mvp.model.impl.Mh20productsModelImpl;
import com.dorvetix.fengs.mvp.presenter.Mh20productsPresenter;
import com.dorvetix.fengs.mvp.view.Mh20productsView;

import java.util.List;

/**
 * 二萌图 Presenter
 */
public class Mh20productsPresenterImpl implements Mh20productsPresenter, Mh20productsModelImpl.OnListener {

    private final Mh20productsView view;
    private final Mh20productsModel model;

    public Mh20productsPresenterImpl(Mh20productsView view) {
        this.view = view;
        this.model = new Mh20productsModelImpl(this);
    }

    @Override
    public void onSuccess(List<Mh20ProductsData.ResultBean> data) {
        view.hideProgress();
        // The list is passed through unchanged, so the view must handle a null or empty list
        // itself.
        view.loadMh20productsResult(data);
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
    public void mh20products() {
        model.mh20products();
    }
}
