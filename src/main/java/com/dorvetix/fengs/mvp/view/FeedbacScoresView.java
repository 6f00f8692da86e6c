/*
 * Receives the feedback score bean; errors arrive through BaseView instead.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.FeedbackScoresData;

/**
 * 反馈积分：结果回调
 */
public interface FeedbacScoresView extends BaseView {

    void loadFeedbackScores(FeedbackScoresData.ResultBean data);
}
