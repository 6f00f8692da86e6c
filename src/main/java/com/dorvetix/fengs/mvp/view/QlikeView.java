/*
 * Reports an image set like as a plain message string.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 图集点赞：结果回调
 */
public interface QlikeView extends BaseView {

    void loadQlikeResult(String msg);
}
