/*
 * Declares one like request identified by the appId and auid strings.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 漫画图片点赞
 */
public interface MhimagelikePresenter {

    void mhimagelike(String appId, String auid);
}
