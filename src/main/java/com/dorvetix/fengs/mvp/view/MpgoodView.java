/*
 * Reports a good-rating action as a plain message string.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 点好评：结果回调
 */
public interface MpgoodView extends BaseView {

    void loadMpgoodResult(String msg);
}
