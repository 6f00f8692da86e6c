/*
 * Declares one call with no arguments that requests the share image categories.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取分享图片分类
 */
public interface GetImgCategorysPresenter {

    void getImgCategorys();
}
