/*
 * Pages through avatars. getAvatars passes page, pagesize, uid, device_id and type to the model,
 * which returns a list of result beans or an error through the listener callbacks. Unlike the
 * other presenters here, it imports its result type GetAvatarsData from the bean package rather
 * than data. Every callback hides progress before updating the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.model.GetAvatarsModel;
import com.dorvetix.fengs.mvp.model.impl.GetAvatarsModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetAvatarsPresenter;
import com.dorvetix.fengs.mvp.view.GetAvatarsView;

import java.util.List;

/**
 * GetAvatars接口实现
 */
public class GetAvatarsPresenterImpl implements GetAvatarsPresenter, GetAvatarsModelImpl.OnListener {

    private final GetAvatarsView view;
    private final GetAvatarsModel model;

    public GetAvatarsPresenterImpl(GetAvatarsView view) {
        this.view = view;
        // The presenter registers itself as the model's OnListener.
        this.model = new GetAvatarsModelImpl(this);
    }

    @Override
    public void onSuccess(List<GetAvatarsData.ResultBean> getAvatarsData) {
        view.hideProgress();
        view.loadGetAvatarsResult(getAvatarsData);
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
    public void getAvatars(Integer page, Integer pagesize, Integer uid, Integer device_id, Integer type) {
        // The five Integer values are forwarded in this order. Swapping any two, such as page and
        // uid, would still compile.
        model.getAvatars(page, pagesize, uid, device_id, type);
    }
}
