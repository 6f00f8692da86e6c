/*
 * Receives the full unbind response object from UnbindQQPresenterImpl.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.UnbindQQData;

/**
 * 解绑手Q：结果回调
 */
public interface UnbindQQView extends BaseView {

    void loadUnbindQQResult(UnbindQQData data);
}
