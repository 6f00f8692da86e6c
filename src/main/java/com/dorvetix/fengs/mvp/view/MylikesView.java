/*
 * Receives the liked items, plus an int type handed back with the list.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.MylikesData;

import java.util.List;

/**
 * 我的点赞：结果回调
 */
public interface MylikesView extends BaseView {

    void loadMylikesResult(List<MylikesData.ResultBean> list, int type);
}
