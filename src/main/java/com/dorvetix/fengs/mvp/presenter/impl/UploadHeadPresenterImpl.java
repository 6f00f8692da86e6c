/*
 * Hands a list of files and an upload type to its model and delivers the single returned result
 * bean to the view. Whatever the outcome, progress is hidden first. The presenter keeps nothing
 * besides the view and model it got at construction.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.UploadData;
import com.dorvetix.fengs.mvp.model.UploadHeadModel;
import com.dorvetix.fengs.mvp.model.impl.UploadHeadModelImpl;
import com.dorvetix.fengs.mvp.presenter.UploadHeadPresenter;
import com.dorvetix.fengs.mvp.view.UploadHeadView;

import java.io.File;
import java.util.List;

/**
 * 上传文件（头像） Presenter
 */
public class UploadHeadPresenterImpl implements UploadHeadPresenter, UploadHeadModelImpl.OnListener {

    private final UploadHeadView view;
    private final UploadHeadModel model;

    public UploadHeadPresenterImpl(UploadHeadView view) {
        this.view = view;
        this.model = new UploadHeadModelImpl(this);
    }

    @Override
    public void onSuccess(UploadData.ResultBean data) {
        view.hideProgress();
        view.loadUploadHeadResult(data);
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
    public void uploadFile(List<File> files, Integer type) {
        // The list is passed as it is, so an empty or null list reaches the model; nothing is
        // filtered here.
        model.uploadFile(files, type);
    }
}
