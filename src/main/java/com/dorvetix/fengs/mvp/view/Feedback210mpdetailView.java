/*
 * Receives a single feedback detail bean rather than a list.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.Feedback210mpdetData;

/**
 * 反馈详情：结果回调
 */
public interface Feedback210mpdetailView extends BaseView {

    void loadFeedback210mpdetailResult(Feedback210mpdetData.ResultBean data);
}
