/*
 * Requests user info, which takes no arguments, from its model and passes the QzoneUserInfo reply
 * to loadUserInfoResult. This presenter never calls loadRechargeResultResult, the view's other
 * result method. Every outcome hides progress first.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.bean.QzoneUserInfo;
import com.dorvetix.fengs.mvp.model.UserInfoModel;
import com.dorvetix.fengs.mvp.model.impl.UserInfoModelImpl;
import com.dorvetix.fengs.mvp.presenter.UserInfoPresenter;
import com.dorvetix.fengs.mvp.view.UserInfoView;

/**
 * 用户信息 Presenter
 */
public class UserInfoPresenterImpl implements UserInfoPresenter, UserInfoModelImpl.OnListener {

    private final UserInfoView view;
    private final UserInfoModel model;

    public UserInfoPresenterImpl(UserInfoView view) {
        this.view = view;
        // The model is built after the view is set, with this presenter as its listener.
        this.model = new UserInfoModelImpl(this);
    }

    @Override
    public void onSuccess(QzoneUserInfo data) {
        view.hideProgress();
        view.loadUserInfoResult(data);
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
    public void userinfo() {
        model.userinfo();
    }
}
