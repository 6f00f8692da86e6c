/*
 * Sends a like with appId, auid and mvalue, passing the ApiServiceManager request and this
 * listener to MhimagelikeModelImpl.subscribe, which handles the threading and reads the reply.
 */
package com.dorvetix.fengs.mvp.model.impl;

import com.dorvetix.fengs.mvp.api.ApiServiceManager;
import com.dorvetix.fengs.mvp.model.QlikeModel;

/**
 * 图集点赞：请求在IO线程执行，结果回到主线程交给listener
 */
public class QlikeModelImpl implements QlikeModel {

    private final OnListener listener;

    public QlikeModelImpl(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void qlike(String appId, String auid, String mvalue) {
        // The listener is accepted here because OnListener extends
        // MhimagelikeModelImpl.OnListener.
        MhimagelikeModelImpl.subscribe(ApiServiceManager.qlike(appId, auid, mvalue), listener);
    }

    /** The presenter's side; the reply handling is MhimagelikeModelImpl's. */
    public interface OnListener extends MhimagelikeModelImpl.OnListener {
    }
}
