/*
 * Relays a paged skin request to its own model and routes the model's answer back to the view.
 * Every outcome first hides progress, then sends the list, the throwable or the server message to
 * the matching view method. Nothing is cached between calls.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.bean.QskinsBean;
import com.dorvetix.fengs.mvp.model.QskinsModel;
import com.dorvetix.fengs.mvp.model.impl.QskinsModelImpl;
import com.dorvetix.fengs.mvp.presenter.QskinsPresenter;
import com.dorvetix.fengs.mvp.view.QskinsView;

import java.util.List;

/**
 * 个性装扮 Presenter
 */
public class QskinsPresenterImpl implements QskinsPresenter, QskinsModelImpl.OnListener {

    private final QskinsView view;
    private final QskinsModel model;

    public QskinsPresenterImpl(QskinsView view) {
        this.view = view;
        // The view is assigned first, so it is already set if the model calls back through this
        // listener.
        this.model = new QskinsModelImpl(this);
    }

    @Override
    public void onSuccess(List<QskinsBean.ResultBean> data) {
        view.hideProgress();
        view.loadQskinsResult(data);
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
    public void qskins(Integer page, Integer pageSize, String mparameter, String mvalue) {
        model.qskins(page, pageSize, mparameter, mvalue);
    }
}
