/*
 * Queries qname with page, pageSize and mvalue through a QnameModelImpl and hands a list of
 * QnameBean.ResultBean to a QnameView. The model calls back into this class. Its three callbacks
 * each hide progress before they call the matching view method.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.bean.QnameBean;
import com.dorvetix.fengs.mvp.model.QnameModel;
import com.dorvetix.fengs.mvp.model.impl.QnameModelImpl;
import com.dorvetix.fengs.mvp.presenter.QnamePresenter;
import com.dorvetix.fengs.mvp.view.QnameView;

import java.util.List;

/**
 * 昵称 Presenter
 */
public class QnamePresenterImpl implements QnamePresenter, QnameModelImpl.OnListener {

    private final QnameView view;
    private final QnameModel model;

    public QnamePresenterImpl(QnameView view) {
        this.view = view;
        this.model = new QnameModelImpl(this);
    }

    @Override
    public void onSuccess(List<QnameBean.ResultBean> data) {
        view.hideProgress();
        // The list goes to the view as received; no paging or merging happens here.
        view.loadQnameResult(data);
    }

    @Override
    public void onError(Throwable error) {
        view.hideProgress();
        view.showError(error);
    }

    @Override
    public void onFailure(String msg) {
        view.hideProgress();
        view.showFailure(msg);
    }

    @Override
    public void qname(Integer page, Integer pageSize, String mvalue) {
        model.qname(page, pageSize, mvalue);
    }
}
