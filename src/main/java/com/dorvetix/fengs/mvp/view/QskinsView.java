/*
 * Result target of QskinsPresenterImpl, which hides progress before calling loadQskinsResult.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.bean.QskinsBean;

import java.util.List;

/**
 * 个性装扮：结果回调
 */
public interface QskinsView extends BaseView {

    void loadQskinsResult(List<QskinsBean.ResultBean> list);
}
