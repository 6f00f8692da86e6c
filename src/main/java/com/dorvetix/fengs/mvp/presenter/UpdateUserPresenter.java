/*
 * Declares updateUser, taking nickname, avatar, birthday, sex and mobile in that order.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 更新用户信息
 */
public interface UpdateUserPresenter {

    void updateUser(String nickname, String avatar, String birthday, Integer sex, String mobile);
}
