/*
 * Declares one qlike request identified by the appId, auid and mvalue strings.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 图集点赞
 */
public interface QlikePresenter {

    void qlike(String appId, String auid, String mvalue);
}
