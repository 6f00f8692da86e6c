/*
 * Receives avatar entries; SearchAllView reuses the same bean type for its search hits.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.bean.GetAvatarsData;

import java.util.List;

/**
 * 头像：结果回调
 */
public interface GetAvatarsView extends BaseView {

    void loadGetAvatarsResult(List<GetAvatarsData.ResultBean> list);
}
