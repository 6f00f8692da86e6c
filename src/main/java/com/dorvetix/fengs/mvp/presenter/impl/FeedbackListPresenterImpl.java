/*
 * Loads a feedback list for a user and device, authorised by a token. feedbackList passes all
 * three values to the model, and the model's listener callbacks route the outcome to the view. On
 * the error paths progress is hidden before the problem is shown. onSuccess does the reverse: it
 * loads the data first.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.FeedbackListData;
import com.dorvetix.fengs.mvp.model.FeedbackListModel;
import com.dorvetix.fengs.mvp.model.impl.FeedbackListModelImpl;
import com.dorvetix.fengs.mvp.presenter.FeedbackListPresenter;
import com.dorvetix.fengs.mvp.view.FeedbackListView;

/**
 * FeedbackList presenter实现类
 */
public class FeedbackListPresenterImpl implements FeedbackListPresenter, FeedbackListModelImpl.OnFeedbackListListener {

    private final FeedbackListView mFeedbackListView;
    private final FeedbackListModel mFeedbackListModel;

    public FeedbackListPresenterImpl(FeedbackListView feedbackListView) {
        this.mFeedbackListView = feedbackListView;
        // The presenter registers as the model's OnFeedbackListListener, so results arrive in this
        // class.
        this.mFeedbackListModel = new FeedbackListModelImpl(this);
    }

    @Override
    public void onError(Throwable error) {
        mFeedbackListView.hideProgress();
        mFeedbackListView.showError(error);
    }

    @Override
    public void onFailure(String msg) {
        mFeedbackListView.hideProgress();
        mFeedbackListView.showFailure(msg);
    }

    @Override
    public void feedbackList(Integer uid, Integer device_id, String token) {
        // uid, device_id and token are passed through unchanged, with no null check here.
        mFeedbackListModel.feedbackList(uid, device_id, token);
    }

    @Override
    public void onSuccess(FeedbackListData feedbackListData) {
        // Data goes into the view first, and the progress indicator is hidden only afterwards.
        mFeedbackListView.loadFeedbackList(feedbackListData);
        mFeedbackListView.hideProgress();
    }
}
