/*
 * Receives pulled comments as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.MptopData;

import java.util.List;

/**
 * 评论拉取：结果回调
 */
public interface MptopView extends BaseView {

    void loadMptopResult(List<MptopData.ResultBean> list);
}
