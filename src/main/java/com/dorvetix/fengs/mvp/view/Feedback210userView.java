/*
 * Receives the user's feedback entries as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.Feedback210userData;

import java.util.List;

/**
 * 用户反馈列表：结果回调
 */
public interface Feedback210userView extends BaseView {

    void loadFeedback210userResult(List<Feedback210userData.ResultBean> list);
}
