/*
 * Declares one timeDiff request taking an Integer state and a String type.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 比较时间点
 */
public interface TimeDiffPresenter {

    void timeDiff(Integer state, String type);
}
