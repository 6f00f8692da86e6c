/*
 * Fetches a single imageset by uid and id. getImageset forwards both values to the model, which
 * calls back with one result bean, a throwable or a message. The error paths hide progress before
 * showing the problem. onSuccess loads the imageset first and hides progress after.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetImagesetData;
import com.dorvetix.fengs.mvp.model.GetImagesetModel;
import com.dorvetix.fengs.mvp.model.impl.GetImagesetModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetImagesetPresenter;
import com.dorvetix.fengs.mvp.view.GetImagesetView;

/**
 * getImageset presenter实现类
 */
public class GetImagesetPresenterImpl implements GetImagesetPresenter, GetImagesetModelImpl.OnGetImagesetListener {

    private final GetImagesetView mGetImagesetView;
    private final GetImagesetModel mGetImagesetModel;

    public GetImagesetPresenterImpl(GetImagesetView getImagesetView) {
        this.mGetImagesetView = getImagesetView;
        // Registers the presenter as the model's OnGetImagesetListener.
        this.mGetImagesetModel = new GetImagesetModelImpl(this);
    }

    @Override
    public void onError(Throwable error) {
        mGetImagesetView.hideProgress();
        mGetImagesetView.showError(error);
    }

    @Override
    public void onFailure(String msg) {
        mGetImagesetView.hideProgress();
        mGetImagesetView.showFailure(msg);
    }

    @Override
    public void getImageset(Integer uid, Integer id) {
        // uid goes first and id second. Both are Integer, so a swapped order would still compile.
        mGetImagesetModel.getImageset(uid, id);
    }

    @Override
    public void onSuccess(GetImagesetData.ResultBean data) {
        mGetImagesetView.loadGetImageset(data);
        mGetImagesetView.hideProgress();
    }
}
