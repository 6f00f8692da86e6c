/*
 * Receives the time comparison bean from TimeDiffPresenterImpl.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.TimeDiffData;

/**
 * 比较时间点：结果回调
 */
public interface TimeDiffView extends BaseView {

    void loadTimeDiffSuccess(TimeDiffData.ResultBean data);
}
