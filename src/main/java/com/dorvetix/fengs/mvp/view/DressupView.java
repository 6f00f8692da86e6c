/*
 * Receives a dressup list together with an int type passed alongside it.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.DressupData;

import java.util.List;

/**
 * 获取卡号与装扮：结果回调
 */
public interface DressupView extends BaseView {

    void loadDressupsResult(List<DressupData.ResultBean> list, int type);
}
