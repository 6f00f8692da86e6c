/*
 * Receives shuoshuo entries as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetshuoshuosData;

import java.util.List;

/**
 * 获取说说：结果回调
 */
public interface GetshuoshuosView extends BaseView {

    void loadGetshuoshuosResult(List<GetshuoshuosData.ResultBean> list);
}
