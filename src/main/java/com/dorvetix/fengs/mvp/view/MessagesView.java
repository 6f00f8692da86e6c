/*
 * Receives the message list wrapped in its full data object.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.MessagesData;

/**
 * 消息列表：结果回调
 */
public interface MessagesView extends BaseView {

    void loadMessagesResult(MessagesData data);
}
