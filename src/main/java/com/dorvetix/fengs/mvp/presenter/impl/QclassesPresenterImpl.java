/*
 * Sends qclasses with the latest string to a QclassesModelImpl and shows the returned list of
 * QlassesBean.ResultBean on a QclassesView. AlltypesPresenterImpl delivers the same element type,
 * so both views receive items of identical type. Each callback hides progress before it updates
 * the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.model.QclassesModel;
import com.dorvetix.fengs.mvp.model.impl.QclassesModelImpl;
import com.dorvetix.fengs.mvp.presenter.QclassesPresenter;
import com.dorvetix.fengs.mvp.view.QclassesView;

import java.util.List;

/**
 * 分类 Presenter
 */
public class QclassesPresenterImpl implements QclassesPresenter, QclassesModelImpl.OnListener {

    private final QclassesView view;
    private final QclassesModel model;

    public QclassesPresenterImpl(QclassesView view) {
        this.view = view;
        this.model = new QclassesModelImpl(this);
    }

    @Override
    public void onSuccess(List<QlassesBean.ResultBean> data) {
        view.hideProgress();
        view.loadQclassesResult(data);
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
    public void qclasses(String latest) {
        // latest is forwarded unchanged; this class adds no default or validation.
        model.qclasses(latest);
    }
}
