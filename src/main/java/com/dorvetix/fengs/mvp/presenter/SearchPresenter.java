/*
 * Declares two searches, one for avatars and one for shuoshuos, sharing the same keyword, state,
 * page and limit parameters.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 搜索头像与说说
 */
public interface SearchPresenter {

    void searchAvatars(String keyword, Integer state, Integer page, Integer limit);

    void searchShuoshuos(String keyword, Integer state, Integer page, Integer limit);
}
