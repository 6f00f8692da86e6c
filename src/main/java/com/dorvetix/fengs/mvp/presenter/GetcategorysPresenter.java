/*
 * Declares one getcategorys call that takes no arguments and returns nothing.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取说说分类
 */
public interface GetcategorysPresenter {

    void getcategorys();
}
