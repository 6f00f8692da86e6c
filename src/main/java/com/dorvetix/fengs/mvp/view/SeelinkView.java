/*
 * Receives the resolved link bean from SeelinkPresenterImpl after progress is hidden.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.SeelinkData;

/**
 * 短链接转长链接：结果回调
 */
public interface SeelinkView extends BaseView {

    void loadSeelinkResult(SeelinkData.ResultBean data);
}
