/*
 * Calls signatureToday on a QshuoshuoTodayModelImpl and gives the whole QshuoshuoData object to a
 * QshuoshuoTodayView through loadShuoshuoToday. Unlike every other presenter here, its success
 * view method does not end in Result. Errors and failures also hide progress before they reach the
 * view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.QshuoshuoData;
import com.dorvetix.fengs.mvp.model.QshuoshuoTodayModel;
import com.dorvetix.fengs.mvp.model.impl.QshuoshuoTodayModelImpl;
import com.dorvetix.fengs.mvp.presenter.QshuoshuoTodayPresenter;
import com.dorvetix.fengs.mvp.view.QshuoshuoTodayView;

/**
 * 今日说说 Presenter
 */
public class QshuoshuoTodayPresenterImpl implements QshuoshuoTodayPresenter, QshuoshuoTodayModelImpl.OnListener {

    private final QshuoshuoTodayView view;
    private final QshuoshuoTodayModel model;

    public QshuoshuoTodayPresenterImpl(QshuoshuoTodayView view) {
        this.view = view;
        this.model = new QshuoshuoTodayModelImpl(this);
    }

    @Override
    public void onSuccess(QshuoshuoData data) {
        view.hideProgress();
        view.loadShuoshuoToday(data);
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
    public void signatureToday() {
        // Takes no arguments and only starts the model call.
        model.signatureToday();
    }
}
