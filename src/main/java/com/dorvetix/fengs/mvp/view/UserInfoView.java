/*
 * Two results share one view: user info from UserInfoPresenterImpl, and a recharge result, which
 * that presenter does not deliver.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.bean.QzoneUserInfo;
import com.dorvetix.fengs.mvp.data.RechargeResultData;

/**
 * 用户信息：结果回调
 */
public interface UserInfoView extends BaseView {

    void loadUserInfoResult(QzoneUserInfo data);

    void loadRechargeResultResult(RechargeResultData.RechargeResultResult result);
}
