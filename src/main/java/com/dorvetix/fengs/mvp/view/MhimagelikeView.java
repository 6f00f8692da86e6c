/*
 * Reports an image like as a plain message string.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 漫画图片点赞：结果回调
 */
public interface MhimagelikeView extends BaseView {

    void loadMhimagelikeResult(String msg);
}
