/*
 * Sends a free request identified by uuid and name to the model. It relays the single result bean,
 * a throwable or a failure message back to the view, hiding progress first in each case.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.FreeData;
import com.dorvetix.fengs.mvp.model.FreeModel;
import com.dorvetix.fengs.mvp.model.impl.FreeModelImpl;
import com.dorvetix.fengs.mvp.presenter.FreePresenter;
import com.dorvetix.fengs.mvp.view.FreeView;

/**
 * 免费接口类实现
 */
public class FreePresenterImpl implements FreePresenter, FreeModelImpl.OnListener {

    private final FreeView view;
    private final FreeModel model;

    public FreePresenterImpl(FreeView view) {
        this.view = view;
        // The model is built with this presenter as its OnListener, so its results reach the
        // callbacks below.
        this.model = new FreeModelImpl(this);
    }

    @Override
    public void onSuccess(FreeData.ResultBean freeData) {
        view.hideProgress();
        view.loadFreeResult(freeData);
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
    public void free(String uuid, String name) {
        // Both strings pass through unchecked, and no progress is shown here.
        model.free(uuid, name);
    }
}
