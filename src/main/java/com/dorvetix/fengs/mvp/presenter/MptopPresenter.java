/*
 * Declares mptop, with pageSmall and cidSub as strings and pageBig, pageSize and splashSub as
 * Integers.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 评论拉取
 */
public interface MptopPresenter {

    void mptop(String pageSmall, String cidSub, Integer pageBig, Integer pageSize, Integer splashSub);
}
