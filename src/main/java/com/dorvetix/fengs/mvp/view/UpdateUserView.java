/*
 * Gets the model's plain string reply after a profile update.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 更新用户信息：结果回调
 */
public interface UpdateUserView extends BaseView {

    void updateUserSuccess(String msg);
}
