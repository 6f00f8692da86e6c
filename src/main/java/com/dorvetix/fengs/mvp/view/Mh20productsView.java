/*
 * Receives product entries from Mh20ProductsData as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.Mh20ProductsData;

import java.util.List;

/**
 * 二萌图：结果回调
 */
public interface Mh20productsView extends BaseView {

    void loadMh20productsResult(List<Mh20ProductsData.ResultBean> list);
}
