/*
 * Sends a like identified by appId and auid to a MhimagelikeModelImpl. It reports the model's
 * String reply, a Throwable or a failure message to a MhimagelikeView, each after hideProgress.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.MhimagelikeModel;
import com.dorvetix.fengs.mvp.model.impl.MhimagelikeModelImpl;
import com.dorvetix.fengs.mvp.presenter.MhimagelikePresenter;
import com.dorvetix.fengs.mvp.view.MhimagelikeView;

/**
 * 漫画图片点赞 Presenter
 */
public class MhimagelikePresenterImpl implements MhimagelikePresenter, MhimagelikeModelImpl.OnListener {

    private final MhimagelikeView view;
    private final MhimagelikeModel model;

    public MhimagelikePresenterImpl(MhimagelikeView view) {
        this.view = view;
        this.model = new MhimagelikeModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        view.loadMhimagelikeResult(data);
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
    public void mhimagelike(String appId, String auid) {
        // Here appId comes before auid, while mhimagelist takes auid first, so the two calls order
        // these strings differently.
        model.mhimagelike(appId, auid);
    }
}
