/*
 * Forwards an mpgood request with the aool and tagBig strings to a MpgoodModelImpl. It shows the
 * outcome on a MpgoodView as a String result, a Throwable or a failure message, each after
 * progress is hidden.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.MpgoodModel;
import com.dorvetix.fengs.mvp.model.impl.MpgoodModelImpl;
import com.dorvetix.fengs.mvp.presenter.MpgoodPresenter;
import com.dorvetix.fengs.mvp.view.MpgoodView;

/**
 * 点好评 Presenter
 */
public class MpgoodPresenterImpl implements MpgoodPresenter, MpgoodModelImpl.OnListener {

    private final MpgoodView view;
    private final MpgoodModel model;

    public MpgoodPresenterImpl(MpgoodView view) {
        this.view = view;
        this.model = new MpgoodModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        view.loadMpgoodResult(data);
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
    public void mpgood(String aool, String tagBig) {
        // Both arguments are Strings, so swapping aool and tagBig would still compile.
        model.mpgood(aool, tagBig);
    }
}
