/*
 * Loads a user's liked items page by page. getMylikes forwards uid, token, page and pagesize to
 * the model. The model's onSuccess returns the list plus an int type, and the view receives both
 * unchanged. Errors and failures hide progress, then go to showError or showFailure.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.MylikesData;
import com.dorvetix.fengs.mvp.model.GetMylikesModel;
import com.dorvetix.fengs.mvp.model.impl.GetMylikesModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetMylikesPresenter;
import com.dorvetix.fengs.mvp.view.MylikesView;

import java.util.List;

/**
 * 获取用户喜欢的列表
 */
public class GetMylikesPresenterImpl implements GetMylikesPresenter, GetMylikesModelImpl.OnListener {

    private final MylikesView view;
    private final GetMylikesModel model;

    public GetMylikesPresenterImpl(MylikesView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetMylikesModelImpl(this);
    }

    @Override
    public void onSuccess(List<MylikesData.ResultBean> getMylikesData, int type) {
        view.hideProgress();
        // The int type from the model is handed on with the list, untouched.
        view.loadMylikesResult(getMylikesData, type);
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
    public void getMylikes(Integer uid, String token, Integer page, Integer pagesize) {
        // The String token sits between uid and page in the argument order, and nothing is checked
        // before forwarding.
        model.getMylikes(uid, token, page, pagesize);
    }
}
