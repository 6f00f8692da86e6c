/*
 * Receives the template categories as a list of result beans.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.GetTplCategorysData;

import java.util.List;

/**
 * 获取模板分类：结果回调
 */
public interface GetTplCategorysView extends BaseView {

    void loadGetTplCategorysResult(List<GetTplCategorysData.ResultBean> list);
}
