/*
 * Two result paths share one view: the loaded feedback data, and a text reply after submitting.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.FeedBackData;

/**
 * 反馈：提交与列表：结果回调
 */
public interface FeedBackView extends BaseView {

    void loadFeedbacks(FeedBackData data);

    void feedbackSuccess(String msg);
}
