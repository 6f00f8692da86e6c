/*
 * Passes a sign string to its model and hands the version result back through
 * loadVersioCheckResult. Errors and server failures go to the shared BaseView methods. Progress is
 * hidden before each view call, and no state is kept between checks.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.model.VersionCheckModel;
import com.dorvetix.fengs.mvp.model.impl.VersionCheckModelImpl;
import com.dorvetix.fengs.mvp.presenter.VersionCheckPresenter;
import com.dorvetix.fengs.mvp.view.VersionCheckView;

/**
 * 发送版本号，获取版本信息 Presenter
 */
public class VersionCheckPresenterImpl implements VersionCheckPresenter, VersionCheckModelImpl.OnListener {

    private final VersionCheckView view;
    private final VersionCheckModel model;

    public VersionCheckPresenterImpl(VersionCheckView view) {
        this.view = view;
        this.model = new VersionCheckModelImpl(this);
    }

    @Override
    public void onSuccess(VersionCheckData.VersionCheckResult data) {
        view.hideProgress();
        view.loadVersioCheckResult(data);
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
    public void versionCheck(String sign) {
        // The sign reaches the model as given; nothing here builds or checks it.
        model.versionCheck(sign);
    }
}
