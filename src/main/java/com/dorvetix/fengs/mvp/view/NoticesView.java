/*
 * Receives notices as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.NoticesData;

import java.util.List;

/**
 * 通知：结果回调
 */
public interface NoticesView extends BaseView {

    void loadNoticesResult(List<NoticesData.ResultBean> list);
}
