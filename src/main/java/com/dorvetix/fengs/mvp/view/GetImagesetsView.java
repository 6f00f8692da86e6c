/*
 * Receives the share image entries as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetImagesetsData;

import java.util.List;

/**
 * 获取分享图片：结果回调
 */
public interface GetImagesetsView extends BaseView {

    void loadGetImagesetsResult(List<GetImagesetsData.ResultBean> list);
}
