/*
 * Drives two searches, avatars and shuoshuos, through one model and one listener. Each search call
 * goes straight to the model, which answers on a separate success callback for each kind. Errors
 * and failures share one path, so showError or showFailure cannot tell the view which search
 * failed. Every outcome hides progress first.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.model.SearchModel;
import com.dorvetix.fengs.mvp.model.impl.SearchModelImpl;
import com.dorvetix.fengs.mvp.presenter.SearchPresenter;
import com.dorvetix.fengs.mvp.view.SearchAllView;

import java.util.List;

/**
 * 搜索头像与说说 Presenter
 */
public class SearchPresenterImpl implements SearchPresenter, SearchModelImpl.OnListener {

    private final SearchAllView view;
    private final SearchModel model;

    public SearchPresenterImpl(SearchAllView view) {
        this.view = view;
        // The model is created with this presenter as its listener after the view is set, so its
        // callbacks find a view.
        this.model = new SearchModelImpl(this);
    }

    @Override
    public void onSearchAvatarsSuccess(List<GetAvatarsData.ResultBean> data) {
        view.hideProgress();
        view.searchAvatarsSuccess(data);
    }

    @Override
    public void onSearchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> data) {
        view.hideProgress();
        view.searchShuoshuosSuccess(data);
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

    /**
     * The keyword, state, page and limit pass through unchanged, the same as in searchShuoshuos.
     */
    @Override
    public void searchAvatars(String keyword, Integer state, Integer page, Integer limit) {
        model.searchAvatars(keyword, state, page, limit);
    }

    @Override
    public void searchShuoshuos(String keyword, Integer state, Integer page, Integer limit) {
        model.searchShuoshuos(keyword, state, page, limit);
    }
}
