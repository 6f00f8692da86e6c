/*
 * Passes a short link token to its model and hands the single resolved result back to the view.
 * Every outcome, whether success, error or failure, hides progress before the view is told. No
 * state is kept beyond the view and model fixed at construction.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.SeelinkData;
import com.dorvetix.fengs.mvp.model.SeelinkModel;
import com.dorvetix.fengs.mvp.model.impl.SeelinkModelImpl;
import com.dorvetix.fengs.mvp.presenter.SeelinkPresenter;
import com.dorvetix.fengs.mvp.view.SeelinkView;

/**
 * 短链接转长链接 Presenter
 */
public class SeelinkPresenterImpl implements SeelinkPresenter, SeelinkModelImpl.OnListener {

    private final SeelinkView view;
    private final SeelinkModel model;

    public SeelinkPresenterImpl(SeelinkView view) {
        this.view = view;
        this.model = new SeelinkModelImpl(this);
    }

    @Override
    public void onSuccess(SeelinkData.ResultBean data) {
        view.hideProgress();
        view.loadSeelinkResult(data);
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
    public void seelink(String shortSignal) {
        // shortSignal is passed on unchanged, and nothing here checks it for null or empty.
        model.seelink(shortSignal);
    }
}
