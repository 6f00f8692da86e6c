/*
 * Fetches the share ranking, which takes no arguments, through its own model. It delivers the
 * whole ShareRanksData object to the view, not a list taken out of it. Each of the three callbacks
 * hides progress and then notifies the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.ShareRanksData;
import com.dorvetix.fengs.mvp.model.ShareRanksModel;
import com.dorvetix.fengs.mvp.model.impl.ShareRanksModelImpl;
import com.dorvetix.fengs.mvp.presenter.ShareRanksPresenter;
import com.dorvetix.fengs.mvp.view.ShareRanksView;

/**
 * 英雄榜（分享榜） Presenter
 */
public class ShareRanksPresenterImpl implements ShareRanksPresenter, ShareRanksModelImpl.OnListener {

    private final ShareRanksView view;
    private final ShareRanksModel model;

    public ShareRanksPresenterImpl(ShareRanksView view) {
        this.view = view;
        // The model is built after the view field, with this presenter as its listener, so replies
        // have a view to reach.
        this.model = new ShareRanksModelImpl(this);
    }

    @Override
    public void onSuccess(ShareRanksData data) {
        view.hideProgress();
        view.loadShareRanksResult(data);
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
    public void shareRanks() {
        model.shareRanks();
    }
}
