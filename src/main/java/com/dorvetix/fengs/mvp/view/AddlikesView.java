/*
 * Callback set for a like request, reporting the server's text reply on success.
 */
package com.dorvetix.fengs.mvp.view;

/**
 * 点赞（收藏说说）：结果回调
 */
public interface AddlikesView extends BaseView {

    void loadAddlikesResult(String msg);
}
