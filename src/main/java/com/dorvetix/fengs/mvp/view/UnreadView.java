/*
 * Receives the unread counts as the whole UnreadData object.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.UnreadData;

/**
 * 未读logo 用户消息，系统消息：结果回调
 */
public interface UnreadView extends BaseView {

    void loadUnreadResult(UnreadData data);
}
