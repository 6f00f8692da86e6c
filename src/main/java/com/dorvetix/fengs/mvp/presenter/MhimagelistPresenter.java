/*
 * Declares one call that requests an image list by auid, type and appId.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 图集详情
 */
public interface MhimagelistPresenter {

    void mhimagelist(String auid, String type, String appId);
}
