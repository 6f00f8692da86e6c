/*
 * Receives today's shuoshuo data as one whole object.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.QshuoshuoData;

/**
 * 今日说说：结果回调
 */
public interface QshuoshuoTodayView extends BaseView {

    void loadShuoshuoToday(QshuoshuoData data);
}
