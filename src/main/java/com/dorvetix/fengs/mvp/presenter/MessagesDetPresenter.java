/*
 * Declares one call that requests a message's detail by its String id.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 消息详情
 */
public interface MessagesDetPresenter {

    void msgDetail(String id);
}
