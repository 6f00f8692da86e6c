/*
 * Receives a single share-image template bean.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetImagesetData;

/**
 * 获取分享图片模板：结果回调
 */
public interface GetImagesetView extends BaseView {

    void loadGetImageset(GetImagesetData.ResultBean data);
}
