/*
 * Receives shuoshuo categories as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetcategorysData;

import java.util.List;

/**
 * 获取说说分类：结果回调
 */
public interface GetcategorysView extends BaseView {

    void loadGetcategorysResult(List<GetcategorysData.ResultBean> list);
}
