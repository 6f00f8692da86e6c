/*
 * Reports a successful QQ binding as a plain message string.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 绑定手Q：结果回调
 */
public interface BindQQView extends BaseView {

    void loadBindQQResult(String msg);
}
