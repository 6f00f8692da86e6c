/*
 * Receives the detail list entries; progress and error reporting come from BaseView.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.DetaillistData;

import java.util.List;

/**
 * 详情列表：结果回调
 */
public interface DetaillistView extends BaseView {

    void loadDetaillistResult(List<DetaillistData.ResultBean> list);
}
