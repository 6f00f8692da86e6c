/*
 * Loads image categories. getImgCategorys asks the model with no arguments. The list of category
 * beans, a throwable or a failure message comes back through the listener callbacks. Each callback
 * hides progress before updating the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetImgCategorysData;
import com.dorvetix.fengs.mvp.model.GetImgCategorysModel;
import com.dorvetix.fengs.mvp.model.impl.GetImgCategorysModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetImgCategorysPresenter;
import com.dorvetix.fengs.mvp.view.GetImgCategorysView;

import java.util.List;

/**
 * GetImgCategorys接口实现
 */
public class GetImgCategorysPresenterImpl implements GetImgCategorysPresenter, GetImgCategorysModelImpl.OnListener {

    private final GetImgCategorysView view;
    private final GetImgCategorysModel model;

    public GetImgCategorysPresenterImpl(GetImgCategorysView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetImgCategorysModelImpl(this);
    }

    @Override
    public void onSuccess(List<GetImgCategorysData.ResultBean> getImgCategorysData) {
        view.hideProgress();
        view.loadGetImgCategorysResult(getImgCategorysData);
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
    public void getImgCategorys() {
        // This takes no parameters and makes no showProgress call, yet each callback still hides
        // progress.
        model.getImgCategorys();
    }
}
