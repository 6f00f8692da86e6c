/*
 * Receives the category list, built from the same QlassesBean entries that AlltypesView uses.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.bean.QlassesBean;

import java.util.List;

/**
 * 分类：结果回调
 */
public interface QclassesView extends BaseView {

    void loadQclassesResult(List<QlassesBean.ResultBean> list);
}
