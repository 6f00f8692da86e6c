/*
 * Declares one call that requests the timer for a given Integer appId.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取计时器
 */
public interface GetTimerPresenter {

    void getTimer(Integer appId);
}
