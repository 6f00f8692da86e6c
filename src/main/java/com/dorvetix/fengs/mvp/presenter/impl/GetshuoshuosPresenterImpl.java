/*
 * Connects a GetshuoshuosView to a GetshuoshuosModelImpl. getshuoshuos forwards category, page and
 * limit. The model's callbacks then deliver a list of GetshuoshuosData.ResultBean, a Throwable or
 * a failure message, and the view's progress is hidden before each one is shown.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.model.GetshuoshuosModel;
import com.dorvetix.fengs.mvp.model.impl.GetshuoshuosModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetshuoshuosPresenter;
import com.dorvetix.fengs.mvp.view.GetshuoshuosView;

import java.util.List;

/**
 * 获取说说 Presenter
 */
public class GetshuoshuosPresenterImpl implements GetshuoshuosPresenter, GetshuoshuosModelImpl.OnListener {

    private final GetshuoshuosView view;
    private final GetshuoshuosModel model;

    public GetshuoshuosPresenterImpl(GetshuoshuosView view) {
        this.view = view;
        this.model = new GetshuoshuosModelImpl(this);
    }

    @Override
    public void onSuccess(List<GetshuoshuosData.ResultBean> data) {
        view.hideProgress();
        view.loadGetshuoshuosResult(data);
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
    public void getshuoshuos(Integer category, Integer page, Integer limit) {
        model.getshuoshuos(category, page, limit);
    }
}
