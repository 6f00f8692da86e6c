/*
 * Receives nickname entries as a list of QnameBean results.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.bean.QnameBean;

import java.util.List;

/**
 * 昵称：结果回调
 */
public interface QnameView extends BaseView {

    void loadQnameResult(List<QnameBean.ResultBean> list);
}
