/*
 * Receives image set entries as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.MhimagesData;

import java.util.List;

/**
 * 图集列表：结果回调
 */
public interface MhimagesView extends BaseView {

    void loadMhimagesResult(List<MhimagesData.ResultBean> list);
}
