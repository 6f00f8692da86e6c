/*
 * Searches fonts. fonts forwards a keyword together with page and pagesize to the model. The
 * model's callbacks then return a list of result beans, a throwable or a failure message. Each
 * callback hides progress before updating the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.FontsData;
import com.dorvetix.fengs.mvp.model.FontsModel;
import com.dorvetix.fengs.mvp.model.impl.FontsModelImpl;
import com.dorvetix.fengs.mvp.presenter.FontsPresenter;
import com.dorvetix.fengs.mvp.view.FontsView;

import java.util.List;

/**
 * Fonts接口实现
 */
public class FontsPresenterImpl implements FontsPresenter, FontsModelImpl.OnListener {

    private final FontsView view;
    private final FontsModel model;

    public FontsPresenterImpl(FontsView view) {
        this.view = view;
        // The model is built with this presenter as its OnListener.
        this.model = new FontsModelImpl(this);
    }

    @Override
    public void onSuccess(List<FontsData.ResultBean> fontsData) {
        view.hideProgress();
        view.loadFontsResult(fontsData);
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
    public void fonts(String keyword, Integer page, Integer pagesize) {
        // Keyword and paging values are not checked here, and no progress is shown before the
        // request.
        model.fonts(keyword, page, pagesize);
    }
}
