/*
 * Carries a feedbackGood request for one logId to a FeedBackGoodModelImpl and reports the result
 * on a FeedBackGoodView. Success yields a String, an error yields a Throwable and a failure yields
 * a message. Each path starts with hideProgress.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.model.FeedBackGoodModel;
import com.dorvetix.fengs.mvp.model.impl.FeedBackGoodModelImpl;
import com.dorvetix.fengs.mvp.presenter.FeedBackGoodPresenter;
import com.dorvetix.fengs.mvp.view.FeedBackGoodView;

/**
 * 反馈点赞 Presenter
 */
public class FeedBackGoodPresenterImpl implements FeedBackGoodPresenter, FeedBackGoodModelImpl.OnListener {

    private final FeedBackGoodView view;
    private final FeedBackGoodModel model;

    public FeedBackGoodPresenterImpl(FeedBackGoodView view) {
        this.view = view;
        this.model = new FeedBackGoodModelImpl(this);
    }

    @Override
    public void onSuccess(String data) {
        view.hideProgress();
        // Because hideProgress runs first, the indicator is cleared even if loadFeedBackGoodResult
        // throws.
        view.loadFeedBackGoodResult(data);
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
    public void feedbackGood(String logId) {
        model.feedbackGood(logId);
    }
}
