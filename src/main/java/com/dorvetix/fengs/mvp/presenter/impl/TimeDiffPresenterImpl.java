/*
 * Sends a state and type pair to its model and routes the reply back. A result bean goes to
 * loadTimeDiffSuccess, a throwable to showError and a server message to showFailure. Progress is
 * hidden before each of them.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.TimeDiffData;
import com.dorvetix.fengs.mvp.model.TimeDiffModel;
import com.dorvetix.fengs.mvp.model.impl.TimeDiffModelImpl;
import com.dorvetix.fengs.mvp.presenter.TimeDiffPresenter;
import com.dorvetix.fengs.mvp.view.TimeDiffView;

/**
 * 比较时间点 Presenter
 */
public class TimeDiffPresenterImpl implements TimeDiffPresenter, TimeDiffModelImpl.OnListener {

    private final TimeDiffView view;
    private final TimeDiffModel model;

    public TimeDiffPresenterImpl(TimeDiffView view) {
        this.view = view;
        this.model = new TimeDiffModelImpl(this);
    }

    @Override
    public void onSuccess(TimeDiffData.ResultBean data) {
        view.hideProgress();
        view.loadTimeDiffSuccess(data);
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
    public void timeDiff(Integer state, String type) {
        // Both arguments pass through as given, so the Integer state may be null; no default is
        // applied here.
        model.timeDiff(state, type);
    }
}
