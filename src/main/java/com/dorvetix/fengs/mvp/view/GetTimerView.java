/*
 * Besides the loaded timer bean, it declares a no-argument loadGetTimerFail, separate from
 * BaseView's showFailure.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetTimersData;

/**
 * 获取计时器：结果回调
 */
public interface GetTimerView extends BaseView {

    void loadGetTimerResult(GetTimersData.ResultBean data);

    void loadGetTimerFail();
}
