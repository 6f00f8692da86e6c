/*
 * Declares one notices request that takes a single String seeId.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 通知
 */
public interface NoticesPresenter {

    void notices(String seeId);
}
