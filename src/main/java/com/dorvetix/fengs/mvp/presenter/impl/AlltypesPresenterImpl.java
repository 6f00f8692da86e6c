/*
 * Forwards alltypes requests to an AlltypesModelImpl and returns the outcome to an AlltypesView.
 * On success the view receives a list of QlassesBean.ResultBean, the same element type that
 * QclassesPresenterImpl delivers. Errors arrive as a Throwable and failures as text. Progress is
 * hidden first in all three paths.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.model.AlltypesModel;
import com.dorvetix.fengs.mvp.model.impl.AlltypesModelImpl;
import com.dorvetix.fengs.mvp.presenter.AlltypesPresenter;
import com.dorvetix.fengs.mvp.view.AlltypesView;

import java.util.List;

/**
 * 头像分类 Presenter
 */
public class AlltypesPresenterImpl implements AlltypesPresenter, AlltypesModelImpl.OnListener {

    private final AlltypesView view;
    private final AlltypesModel model;

    public AlltypesPresenterImpl(AlltypesView view) {
        this.view = view;
        this.model = new AlltypesModelImpl(this);
    }

    @Override
    public void onSuccess(List<QlassesBean.ResultBean> data) {
        view.hideProgress();
        view.loadAlltypesResult(data);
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
    public void alltypes(String latest) {
        // The latest string is passed through unchanged; no check or default is applied here.
        model.alltypes(latest);
    }
}
