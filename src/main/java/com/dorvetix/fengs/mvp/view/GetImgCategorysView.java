/*
 * Receives the share image categories as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetImgCategorysData;

import java.util.List;

/**
 * 获取分享图片分类：结果回调
 */
public interface GetImgCategorysView extends BaseView {

    void loadGetImgCategorysResult(List<GetImgCategorysData.ResultBean> list);
}
