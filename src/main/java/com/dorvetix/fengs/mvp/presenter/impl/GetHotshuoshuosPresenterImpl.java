/*
 * Loads hot shuoshuos. The class implements the general GetshuoshuosPresenter, so a call to
 * getshuoshuos is routed to the model's getHotshuoshuos with the same page, pageSize and category.
 * The list that comes back goes to loadGetHotShuoshuosResult. Errors go to showError and failures
 * to showFailure, and progress is hidden first in all three cases.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.model.GetHotshuoshuosModel;
import com.dorvetix.fengs.mvp.model.impl.GetHotshuoshuosModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetshuoshuosPresenter;
import com.dorvetix.fengs.mvp.view.GetHotshuoshuosView;

import java.util.List;

/**
 * 热门说说Presenter
 */
public class GetHotshuoshuosPresenterImpl implements GetshuoshuosPresenter, GetHotshuoshuosModelImpl.OnListener {

    private final GetHotshuoshuosView view;
    private final GetHotshuoshuosModel model;

    public GetHotshuoshuosPresenterImpl(GetHotshuoshuosView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetHotshuoshuosModelImpl(this);
    }

    @Override
    public void onSuccess(List<GetshuoshuosData.ResultBean> shuoshuos) {
        view.hideProgress();
        view.loadGetHotShuoshuosResult(shuoshuos);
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
    public void getshuoshuos(Integer page, Integer pageSize, Integer category) {
        // The interface method and the model method have different names, and this line is the
        // only link between them.
        model.getHotshuoshuos(page, pageSize, category);
    }

}
