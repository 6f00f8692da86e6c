/*
 * Declares one call for the user's likes, taking page, accessToken, limit and state.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 我的点赞
 */
public interface GetMylikesPresenter {

    void getMylikes(Integer page, String accessToken, Integer limit, Integer state);
}
