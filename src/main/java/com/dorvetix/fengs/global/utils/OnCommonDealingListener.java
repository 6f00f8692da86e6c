package com.dorvetix.fengs.global.utils;

/** Progress of a longer piece of work (e.g. building a poster). */
public interface OnCommonDealingListener {

    void onDealing();

    void onCompleted();

    void onFail();
}
