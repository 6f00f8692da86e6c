/*
 * Loads template categories. getTplCategorys asks the model without arguments. The model's
 * callbacks deliver a list of category beans, a throwable or a failure message. Each one is handed
 * to the view after progress is hidden.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetTplCategorysData;
import com.dorvetix.fengs.mvp.model.GetTplCategorysModel;
import com.dorvetix.fengs.mvp.model.impl.GetTplCategorysModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetTplCategorysPresenter;
import com.dorvetix.fengs.mvp.view.GetTplCategorysView;

import java.util.List;

/**
 * GetTplCategorys接口实现
 */
public class GetTplCategorysPresenterImpl implements GetTplCategorysPresenter, GetTplCategorysModelImpl.OnListener {

    private final GetTplCategorysView view;
    private final GetTplCategorysModel model;

    public GetTplCategorysPresenterImpl(GetTplCategorysView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetTplCategorysModelImpl(this);
    }

    @Override
    public void onSuccess(List<GetTplCategorysData.ResultBean> getTplCategorysData) {
        view.hideProgress();
        view.loadGetTplCategorysResult(getTplCategorysData);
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
    public void getTplCategorys() {
        // This takes no parameters and makes no showProgress call, yet every callback later calls
        // hideProgress.
        model.getTplCategorys();
    }
}
