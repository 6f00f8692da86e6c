/*
 * Sends edited profile fields to its model and reports the model's string reply through
 * updateUserSuccess. A throwable goes to showError and a server message to showFailure. Every path
 * hides progress before notifying the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.UpdateUserModel;
import com.dorvetix.fengs.mvp.model.impl.UpdateUserModelImpl;
import com.dorvetix.fengs.mvp.presenter.UpdateUserPresenter;
import com.dorvetix.fengs.mvp.view.UpdateUserView;

/**
 * 更新用户信息 Presenter
 */
public class UpdateUserPresenterImpl implements UpdateUserPresenter, UpdateUserModelImpl.OnListener {

    private final UpdateUserView view;
    private final UpdateUserModel model;

    public UpdateUserPresenterImpl(UpdateUserView view) {
        this.view = view;
        this.model = new UpdateUserModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        view.updateUserSuccess(data);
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
    public void updateUser(String nickname, String avatar, String birthday, Integer sex, String mobile) {
        // Five values pass through in the order nickname, avatar, birthday, sex, mobile; the four
        // strings are not checked for null or empty here.
        model.updateUser(nickname, avatar, birthday, sex, mobile);
    }
}
