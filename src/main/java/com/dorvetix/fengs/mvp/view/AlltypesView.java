/*
 * Receives the avatar category list, plus progress and error callbacks inherited from BaseView.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.bean.QlassesBean;

import java.util.List;

/**
 * 头像分类：结果回调
 */
public interface AlltypesView extends BaseView {

    void loadAlltypesResult(List<QlassesBean.ResultBean> list);
}
