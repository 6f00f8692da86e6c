/*
 * Fetches feedback for a user on a device. feedback210user forwards uid and device_id to the
 * model. The model answers through onSuccess with a list of result beans, or through onError or
 * onFailure. Each callback hides progress before handing the list, throwable or message to the
 * view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.Feedback210userData;
import com.dorvetix.fengs.mvp.model.Feedback210userModel;
import com.dorvetix.fengs.mvp.model.impl.Feedback210userModelImpl;
import com.dorvetix.fengs.mvp.presenter.Feedback210userPresenter;
import com.dorvetix.fengs.mvp.view.Feedback210userView;

import java.util.List;

/**
 * Feedback210userPresenter接口
 */
public class Feedback210userPresenterImpl implements Feedback210userPresenter, Feedback210userModelImpl.OnListener {

    private final Feedback210userView view;
    private final Feedback210userModel model;

    public Feedback210userPresenterImpl(Feedback210userView view) {
        this.view = view;
        // The presenter is the model's listener, so all three callbacks land here.
        this.model = new Feedback210userModelImpl(this);
    }

    @Override
    public void onSuccess(List<Feedback210userData.ResultBean> feedback210userData) {
        view.hideProgress();
        view.loadFeedback210userResult(feedback210userData);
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
    public void feedback210user(Integer uid, Integer device_id) {
        // There is no showProgress call here, yet every callback still calls hideProgress, so the
        // view has to accept a hide without a matching show.
        model.feedback210user(uid, device_id);
    }
}
