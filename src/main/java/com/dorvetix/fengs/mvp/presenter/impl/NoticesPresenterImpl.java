/*
 * Requests notices for a seeId from a NoticesModelImpl and delivers a list of
 * NoticesData.ResultBean to a NoticesView. Errors and failures follow the same pattern as success:
 * hideProgress first, then one view call.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.NoticesData;
import com.dorvetix.fengs.mvp.model.NoticesModel;
import com.dorvetix.fengs.mvp.model.impl.NoticesModelImpl;
import com.dorvetix.fengs.mvp.presenter.NoticesPresenter;
import com.dorvetix.fengs.mvp.view.NoticesView;

import java.util.List;

/**
 * 通知 Presenter
 */
public class NoticesPresenterImpl implements NoticesPresenter, NoticesModelImpl.OnListener {

    private final NoticesView view;
    private final NoticesModel model;

    public NoticesPresenterImpl(NoticesView view) {
        this.view = view;
        this.model = new NoticesModelImpl(this);
    }

    @Override
    public void onSuccess(List<NoticesData.ResultBean> data) {
        // Clearing progress first means the indicator is gone even if loadNoticesResult throws.
        view.hideProgress();
        view.loadNoticesResult(data);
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
    public void notices(String seeId) {
        model.notices(seeId);
    }
}
