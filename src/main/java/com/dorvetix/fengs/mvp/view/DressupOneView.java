/*
 * Receives one dressup result bean, for a single-item lookup.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.DressupData;

/**
 * 获取卡号与装扮byid：结果回调
 */
public interface DressupOneView extends BaseView {

    void loadDressupOneResult(DressupData.ResultBean data);
}
