/*
 * Declares one call with no arguments that requests the message list.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 消息列表
 */
public interface MessagesPresenter {

    void messages();
}
