/*
 * Receives the full ranking object from ShareRanksPresenterImpl.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.ShareRanksData;

/**
 * 英雄榜（分享榜）：结果回调
 */
public interface ShareRanksView extends BaseView {

    void loadShareRanksResult(ShareRanksData data);
}
