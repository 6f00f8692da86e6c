/*
 * Declares one call that requests share images for a category, page and limit.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取分享图片
 */
public interface GetImagesetsPresenter {

    void getImagesets(Integer category, Integer page, Integer limit);
}
