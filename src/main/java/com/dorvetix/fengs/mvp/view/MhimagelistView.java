/*
 * Receives one image set detail bean.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.MhimagelistData;

/**
 * 图集详情：结果回调
 */
public interface MhimagelistView extends BaseView {

    void loadMhimagelistResult(MhimagelistData.ResultBean data);
}
