package com.dorvetix.fengs.global.utils;

/** Progress of unlocking an item by watching a reward video (LogicUtils.isVipAdDialog). */
public interface OnAdVideoDealingListener {

    /** The user may use the item (VIP, free access left, or reward earned). */
    void onCompleted();

    /** The video is being loaded. */
    void onDealing();

    /** The video could not be loaded or shown. */
    void onFail();

    /** The video was closed; isCompleted tells whether it was watched to the end. */
    void onAdClose(boolean isCompleted);

    /** The video has played to the end. */
    void onVideoComplete();
}
