/*
 * Declares one userinfo request that takes no arguments and returns nothing.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 用户信息
 */
public interface UserInfoPresenter {

    void userinfo();
}
