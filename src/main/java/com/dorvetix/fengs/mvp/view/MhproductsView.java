/*
 * Receives product entries from MhproductsData as a list.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.MhproductsData;

import java.util.List;

/**
 * 漫画哥：结果回调
 */
public interface MhproductsView extends BaseView {

    void loadMhproductsResult(List<MhproductsData.ResultBean> list);
}
