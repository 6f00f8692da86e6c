/*
 * Receives the font list as result beans from FontsData.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.FontsData;

import java.util.List;

/**
 * 字体列表：结果回调
 */
public interface FontsView extends BaseView {

    void loadFontsResult(List<FontsData.ResultBean> list);
}
