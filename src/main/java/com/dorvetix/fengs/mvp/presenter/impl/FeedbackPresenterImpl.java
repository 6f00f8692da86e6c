/*
 * Serves two flows on one model. feedback submits a uid, device id and text, and feedbacks fetches
 * a page of existing feedback. The two onSuccess overloads are told apart by parameter type:
 * FeedBackData goes to loadFeedbacks, and a String message goes to feedbackSuccess. There is only
 * one onError and one onFailure, so a problem reported for either flow reaches the same view
 * calls.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.FeedBackData;
import com.dorvetix.fengs.mvp.model.FeedbackModel;
import com.dorvetix.fengs.mvp.model.impl.FeedbackModelImpl;
import com.dorvetix.fengs.mvp.presenter.FeedBackPresenter;
import com.dorvetix.fengs.mvp.view.FeedBackView;

/**
 * FeedBack presenter实现类
 */
public class FeedbackPresenterImpl implements FeedBackPresenter, FeedbackModelImpl.OnFeedbackListener, FeedbackModelImpl.OnPublishListener {

    private final FeedBackView mFeedBackView;
    private final FeedbackModel mFeedbackModel;

    public FeedbackPresenterImpl(FeedBackView feedBackView) {
        this.mFeedBackView = feedBackView;
        // The same object is passed twice, once as OnFeedbackListener and once as
        // OnPublishListener, so both kinds of callback come back here.
        this.mFeedbackModel = new FeedbackModelImpl(this,this);
    }

    @Override
    public void onError(Throwable error) {
        mFeedBackView.hideProgress();
        mFeedBackView.showError(error);
    }

    @Override
    public void onFailure(String msg) {
        mFeedBackView.hideProgress();
        mFeedBackView.showFailure(msg);
    }

    @Override
    public void feedback(String uid, String device_id, String content) {
        // Only this submit path shows progress before calling the model.
        mFeedBackView.showProgress();
        mFeedbackModel.feedback(uid, device_id, content);
    }

    @Override
    public void feedbacks(Integer page, Integer pagesize) {
        // page and pagesize pass through unchanged, and no progress is shown for this load.
        mFeedbackModel.feedbacks(page, pagesize);
    }

    @Override
    public void onSuccess(FeedBackData feedBackData) {
        mFeedBackView.loadFeedbacks(feedBackData);
        mFeedBackView.hideProgress();
    }

    /**
     * Java overload resolution picks this method when the model passes a String rather than
     * FeedBackData.
     */
    @Override
    public void onSuccess(String msg) {
        mFeedBackView.feedbackSuccess(msg);
        mFeedBackView.hideProgress();
    }
}
