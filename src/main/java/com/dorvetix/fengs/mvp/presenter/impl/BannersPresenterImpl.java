/*
 * Lets a BannersView ask for banners by channel and get a single BannersData object back. The
 * presenter creates its BannersModelImpl and registers itself as the listener. It turns each of
 * the model's three outcomes into a hideProgress call followed by the matching view method.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.BannersData;
import com.dorvetix.fengs.mvp.model.BannersModel;
import com.dorvetix.fengs.mvp.model.impl.BannersModelImpl;
import com.dorvetix.fengs.mvp.presenter.BannersPresenter;
import com.dorvetix.fengs.mvp.view.BannersView;

/**
 * Banner Presenter
 */
public class BannersPresenterImpl implements BannersPresenter, BannersModelImpl.OnListener {

    private final BannersView view;
    private final BannersModel model;

    public BannersPresenterImpl(BannersView view) {
        this.view = view;
        this.model = new BannersModelImpl(this);
    }

    @Override
    public void onSuccess(BannersData data) {
        view.hideProgress();
        // Progress is hidden first, so it is cleared even if loadBannersResult throws.
        view.loadBannersResult(data);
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
    public void banners(String channel) {
        model.banners(channel);
    }
}
