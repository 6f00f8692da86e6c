/*
 * Declares storeTimer; limit and qrcode are primitives, so unlike the other arguments they can
 * never be null.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 存取闹钟日志
 */
public interface TimerStorePresenter {

    void storeTimer(int limit, String appId, String type, long qrcode, String openid, String state);
}
