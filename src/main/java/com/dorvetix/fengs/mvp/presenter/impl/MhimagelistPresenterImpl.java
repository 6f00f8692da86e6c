/*
 * Asks a MhimagelistModelImpl for one image list by auid, type and appId, and gives a
 * MhimagelistView a single MhimagelistData.ResultBean on success. This presenter is the model's
 * listener. Its three callbacks hide progress before they forward the result, the Throwable or the
 * failure message.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.MhimagelistData;
import com.dorvetix.fengs.mvp.model.MhimagelistModel;
import com.dorvetix.fengs.mvp.model.impl.MhimagelistModelImpl;
import com.dorvetix.fengs.mvp.presenter.MhimagelistPresenter;
import com.dorvetix.fengs.mvp.view.MhimagelistView;

/**
 * 图集详情 Presenter
 */
public class MhimagelistPresenterImpl implements MhimagelistPresenter, MhimagelistModelImpl.OnListener {

    private final MhimagelistView view;
    private final MhimagelistModel model;

    public MhimagelistPresenterImpl(MhimagelistView view) {
        this.view = view;
        this.model = new MhimagelistModelImpl(this);
    }

    @Override
    public void onSuccess(MhimagelistData.ResultBean data) {
        view.hideProgress();
        // Progress is cleared first, so it stays hidden even if loadMhimagelistResult throws.
        view.loadMhimagelistResult(data);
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
    public void mhimagelist(String auid, String type, String appId) {
        model.mhimagelist(auid, type, appId);
    }
}
