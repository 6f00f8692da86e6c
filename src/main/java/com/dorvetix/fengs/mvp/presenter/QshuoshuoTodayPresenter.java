/*
 * Declares one signatureToday request that takes no arguments and returns nothing.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 今日说说
 */
public interface QshuoshuoTodayPresenter {

    void signatureToday();
}
