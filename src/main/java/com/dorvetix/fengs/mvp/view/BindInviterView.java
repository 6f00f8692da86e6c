/*
 * Receives the bind-inviter response as the full data object from the model.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.BindInviterData;

/**
 * 绑定邀请人：结果回调
 */
public interface BindInviterView extends BaseView {

    void loadBindInviterResult(BindInviterData data);
}
