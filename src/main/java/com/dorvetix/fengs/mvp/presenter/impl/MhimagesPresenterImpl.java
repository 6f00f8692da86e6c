/*
 * Passes a mhimages query with six arguments from a MhimagesView to a MhimagesModelImpl and
 * returns a list of MhimagesData.ResultBean. The model reports back through this class's
 * OnListener methods. Each of them hides progress before it calls one view method.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.model.MhimagesModel;
import com.dorvetix.fengs.mvp.model.impl.MhimagesModelImpl;
import com.dorvetix.fengs.mvp.presenter.MhimagesPresenter;
import com.dorvetix.fengs.mvp.view.MhimagesView;

import java.util.List;

/**
 * 图集列表 Presenter
 */
public class MhimagesPresenterImpl implements MhimagesPresenter, MhimagesModelImpl.OnListener {

    private final MhimagesView view;
    private final MhimagesModel model;

    public MhimagesPresenterImpl(MhimagesView view) {
        this.view = view;
        this.model = new MhimagesModelImpl(this);
    }

    @Override
    public void onSuccess(List<MhimagesData.ResultBean> data) {
        view.hideProgress();
        view.loadMhimagesResult(data);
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
    public void mhimages(Integer page, Integer pageSize, String type, String mparameter, String mvalue, String mmodule) {
        // The four string arguments share one type, so the order type, mparameter, mvalue, mmodule
        // must match the model's signature exactly; a swap would still compile.
        model.mhimages(page, pageSize, type, mparameter, mvalue, mmodule);
    }
}
