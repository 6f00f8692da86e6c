/*
 * Links an AddlikesView to its own AddlikesModelImpl. addlikes passes the id straight to the
 * model, and the model answers through the three OnListener callbacks implemented here. Every
 * callback hides progress before it shows a String result, a Throwable or a failure message.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.AddlikesModel;
import com.dorvetix.fengs.mvp.model.impl.AddlikesModelImpl;
import com.dorvetix.fengs.mvp.presenter.AddlikesPresenter;
import com.dorvetix.fengs.mvp.view.AddlikesView;

/**
 * 点赞（收藏说说） Presenter
 */
public class AddlikesPresenterImpl implements AddlikesPresenter, AddlikesModelImpl.OnListener {

    private final AddlikesView view;
    private final AddlikesModel model;

    public AddlikesPresenterImpl(AddlikesView view) {
        this.view = view;
        // Gives this presenter to the model as its listener; view is already assigned at this
        // point.
        this.model = new AddlikesModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        view.loadAddlikesResult(data);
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
    public void addlikes(Integer id) {
        model.addlikes(id);
    }
}
