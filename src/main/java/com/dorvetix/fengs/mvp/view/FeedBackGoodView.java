/*
 * Reports a feedback like as a plain message string.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 反馈点赞：结果回调
 */
public interface FeedBackGoodView extends BaseView {

    void loadFeedBackGoodResult(String msg);
}
