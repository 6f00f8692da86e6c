/*
 * Declares one call that requests a share image template by id and category.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取分享图片模板
 */
public interface GetImagesetPresenter {

    void getImageset(Integer id, Integer category);
}
