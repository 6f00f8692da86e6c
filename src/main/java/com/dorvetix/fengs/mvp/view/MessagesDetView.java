/*
 * Receives a single message detail bean.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.MessageDetData;

/**
 * 消息详情：结果回调
 */
public interface MessagesDetView extends BaseView {

    void loadMessagesDetResult(MessageDetData.ResultBean data);
}
