/*
 * Fetches feedback scores. feedbackScores asks the model with no arguments, and the model reports
 * back through onSuccess with one result bean, or through onError or onFailure. The error paths
 * hide progress before showing the problem. onSuccess loads the scores into the view and hides
 * progress afterwards.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.FeedbackScoresData;
import com.dorvetix.fengs.mvp.model.FeedbackScoresModel;
import com.dorvetix.fengs.mvp.model.impl.FeedbackScoresModelImpl;
import com.dorvetix.fengs.mvp.presenter.FeedbackScoresPresenter;
import com.dorvetix.fengs.mvp.view.FeedbacScoresView;

/**
 * FeedbackScores presenter实现类
 */
public class FeedbackScoresPresenterImpl implements FeedbackScoresPresenter, FeedbackScoresModelImpl.OnFeedbackScoresListener {

    private final FeedbacScoresView mFeedbackScoresView;
    private final FeedbackScoresModel mFeedbackScoresModel;

    public FeedbackScoresPresenterImpl(FeedbacScoresView feedbackScoresView) {
        this.mFeedbackScoresView = feedbackScoresView;
        // Registers the presenter as the model's OnFeedbackScoresListener.
        this.mFeedbackScoresModel = new FeedbackScoresModelImpl(this);
    }

    @Override
    public void onError(Throwable error) {
        mFeedbackScoresView.hideProgress();
        mFeedbackScoresView.showError(error);
    }

    @Override
    public void onFailure(String msg) {
        mFeedbackScoresView.hideProgress();
        mFeedbackScoresView.showFailure(msg);
    }

    @Override
    public void feedbackScores() {
        // This takes no parameters and makes no showProgress call, yet every callback later calls
        // hideProgress.
        mFeedbackScoresModel.feedbackScores();
    }

    @Override
    public void onSuccess(FeedbackScoresData.ResultBean data) {
        // The bean reaches the view before the progress indicator is hidden.
        mFeedbackScoresView.loadFeedbackScores(data);
        mFeedbackScoresView.hideProgress();
    }
}
