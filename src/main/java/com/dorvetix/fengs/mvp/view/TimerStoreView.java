/*
 * Gets the model's plain string reply to a stored timer record.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 存取闹钟日志：结果回调
 */
public interface TimerStoreView extends BaseView {

    void loadTimerStoreResult(String msg);
}
