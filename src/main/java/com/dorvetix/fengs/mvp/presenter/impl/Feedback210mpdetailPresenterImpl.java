/*
 * Loads one detail record by uuid. feedback210mpdetail shows progress, then hands the uuid to the
 * model, which reports back through onSuccess, onError or onFailure. Each of those callbacks hides
 * progress first. It then passes the single result bean, the throwable or the message on to the
 * view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.Feedback210mpdetData;
import com.dorvetix.fengs.mvp.model.Feedback210mpdetailModel;
import com.dorvetix.fengs.mvp.model.impl.Feedback210mpdetailModelImpl;
import com.dorvetix.fengs.mvp.presenter.Feedback210mpdetailPresenter;
import com.dorvetix.fengs.mvp.view.Feedback210mpdetailView;

/**
 * Feedback210mpdetailPresenter接口
 */
public class Feedback210mpdetailPresenterImpl implements Feedback210mpdetailPresenter, Feedback210mpdetailModelImpl.OnListener {

    private final Feedback210mpdetailView view;
    private final Feedback210mpdetailModel model;

    public Feedback210mpdetailPresenterImpl(Feedback210mpdetailView view) {
        this.view = view;
        // Passing this registers the presenter as the model's OnListener, so the model's results
        // come back to the callbacks in this class.
        this.model = new Feedback210mpdetailModelImpl(this);
    }

    @Override
    public void onSuccess(Feedback210mpdetData.ResultBean feedback210mpdetailData) {
        view.hideProgress();
        view.loadFeedback210mpdetailResult(feedback210mpdetailData);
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
    public void feedback210mpdetail(String uuid) {
        // Progress goes up before the request, so the hide in whichever callback runs has
        // something to dismiss.
        view.showProgress();
        model.feedback210mpdetail(uuid);
    }
}
