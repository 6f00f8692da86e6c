/*
 * One view serves both searches of SearchPresenterImpl. Avatar hits and shuoshuo hits arrive on
 * separate methods, each after progress is hidden.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;

import java.util.List;

/**
 * 搜索头像与说说：结果回调
 */
public interface SearchAllView extends BaseView {

    void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> list);

    void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> list);
}
