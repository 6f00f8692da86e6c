/*
 * Receives hot shuoshuo entries, which use the same bean type as the plain shuoshuo list.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetshuoshuosData;

import java.util.List;

/**
 * 获取热门说说：结果回调
 */
public interface GetHotshuoshuosView extends BaseView {

    void loadGetHotShuoshuosResult(List<GetshuoshuosData.ResultBean> list);
}
