/*
 * Routes a detaillist query with five arguments from a DetaillistView to a DetaillistModelImpl,
 * and hands back a list of DetaillistData.ResultBean. The model calls this class through its
 * OnListener methods. Each one hides progress, then forwards the list, the Throwable or the
 * failure text.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.DetaillistData;
import com.dorvetix.fengs.mvp.model.DetaillistModel;
import com.dorvetix.fengs.mvp.model.impl.DetaillistModelImpl;
import com.dorvetix.fengs.mvp.presenter.DetaillistPresenter;
import com.dorvetix.fengs.mvp.view.DetaillistView;

import java.util.List;

/**
 * 详情列表 Presenter
 */
public class DetaillistPresenterImpl implements DetaillistPresenter, DetaillistModelImpl.OnListener {

    private final DetaillistView view;
    private final DetaillistModel model;

    public DetaillistPresenterImpl(DetaillistView view) {
        this.view = view;
        this.model = new DetaillistModelImpl(this);
    }

    @Override
    public void onSuccess(List<DetaillistData.ResultBean> data) {
        view.hideProgress();
        view.loadDetaillistResult(data);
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
    public void detaillist(String arrayBig, String tagBig, String idBig, Integer page, Integer pageSize) {
        // The arguments keep the order they arrive in: arrayBig, tagBig, idBig, page, pageSize.
        // The three strings share one type, so swapping them would still compile.
        model.detaillist(arrayBig, tagBig, idBig, page, pageSize);
    }
}
