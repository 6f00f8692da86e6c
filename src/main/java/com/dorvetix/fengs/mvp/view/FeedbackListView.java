/*
 * Receives the feedback list wrapped in its full data object.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.FeedbackListData;

/**
 * 反馈列表：结果回调
 */
public interface FeedbackListView extends BaseView {

    void loadFeedbackList(FeedbackListData data);
}
