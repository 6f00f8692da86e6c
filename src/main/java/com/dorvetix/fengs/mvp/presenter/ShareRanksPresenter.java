/*
 * Declares one shareRanks request that takes no arguments and returns nothing.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 英雄榜（分享榜）
 */
public interface ShareRanksPresenter {

    void shareRanks();
}
