/*
 * Receives the banner data as one whole object, not an unpacked list.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.BannersData;

/**
 * Banner：结果回调
 */
public interface BannersView extends BaseView {

    void loadBannersResult(BannersData data);
}
