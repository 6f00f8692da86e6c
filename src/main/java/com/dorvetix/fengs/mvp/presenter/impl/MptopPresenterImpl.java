/*
 * Fetches mptop results through a MptopModelImpl and hands a list of MptopData.ResultBean to a
 * MptopView. The presenter listens to the model it builds. For each outcome it hides progress and
 * then forwards the list, the Throwable or the message.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.MptopData;
import com.dorvetix.fengs.mvp.model.MptopModel;
import com.dorvetix.fengs.mvp.model.impl.MptopModelImpl;
import com.dorvetix.fengs.mvp.presenter.MptopPresenter;
import com.dorvetix.fengs.mvp.view.MptopView;

import java.util.List;

/**
 * 评论拉取 Presenter
 */
public class MptopPresenterImpl implements MptopPresenter, MptopModelImpl.OnListener {

    private final MptopView view;
    private final MptopModel model;

    public MptopPresenterImpl(MptopView view) {
        this.view = view;
        this.model = new MptopModelImpl(this);
    }

    @Override
    public void onSuccess(List<MptopData.ResultBean> data) {
        view.hideProgress();
        view.loadMptopResult(data);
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
    public void mptop(String pageSmall, String cidSub, Integer pageBig, Integer pageSize, Integer splashSub) {
        // The arguments keep their mixed order: pageSmall and cidSub are strings, while pageBig,
        // pageSize and splashSub are Integers.
        model.mptop(pageSmall, cidSub, pageBig, pageSize, splashSub);
    }
}
