/*
 * Declares one unread request that sends a single version string.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 未读logo 用户消息，系统消息
 */
public interface UnreadPresenter {

    void unread(String version);
}
