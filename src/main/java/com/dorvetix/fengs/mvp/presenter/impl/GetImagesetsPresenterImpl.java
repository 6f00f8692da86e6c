/*
 * Pages through imagesets in one category. getImagesets forwards category, page and pagesize to
 * the model. The listener callbacks bring back a list of result beans, a throwable or a message.
 * Every callback hides progress before updating the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.GetImagesetsData;
import com.dorvetix.fengs.mvp.model.GetImagesetsModel;
import com.dorvetix.fengs.mvp.model.impl.GetImagesetsModelImpl;
import com.dorvetix.fengs.mvp.presenter.GetImagesetsPresenter;
import com.dorvetix.fengs.mvp.view.GetImagesetsView;

import java.util.List;

/**
 * GetImagesets接口实现
 */
public class GetImagesetsPresenterImpl implements GetImagesetsPresenter, GetImagesetsModelImpl.OnListener {

    private final GetImagesetsView view;
    private final GetImagesetsModel model;

    public GetImagesetsPresenterImpl(GetImagesetsView view) {
        this.view = view;
        // Registers the presenter as the model's OnListener.
        this.model = new GetImagesetsModelImpl(this);
    }

    @Override
    public void onSuccess(List<GetImagesetsData.ResultBean> getImagesetsData) {
        view.hideProgress();
        view.loadGetImagesetsResult(getImagesetsData);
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
    public void getImagesets(Integer category, Integer page, Integer pagesize) {
        // Category comes before the paging values. All three are Integer, so a wrong order would
        // compile without complaint.
        model.getImagesets(category, page, pagesize);
    }
}
