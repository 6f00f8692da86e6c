/*
 * Fetches the message list through a MessagesModelImpl and passes the whole MessagesData object,
 * not an unpacked list, to a MessagesView. The model answers through this class's onSuccess,
 * onError and onFailure. Each of these hides progress first.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.MessagesData;
import com.dorvetix.fengs.mvp.model.MessagesModel;
import com.dorvetix.fengs.mvp.model.impl.MessagesModelImpl;
import com.dorvetix.fengs.mvp.presenter.MessagesPresenter;
import com.dorvetix.fengs.mvp.view.MessagesView;

/**
 * 消息列表 Presenter
 */
public class MessagesPresenterImpl implements MessagesPresenter, MessagesModelImpl.OnListener {

    private final MessagesView view;
    private final MessagesModel model;

    public MessagesPresenterImpl(MessagesView view) {
        this.view = view;
        // view is assigned before the model is built, so it is already set if the model reports
        // back while it is being constructed.
        this.model = new MessagesModelImpl(this);
    }

    @Override
    public void onSuccess(MessagesData data) {
        view.hideProgress();
        view.loadMessagesResult(data);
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
    public void messages() {
        model.messages();
    }
}
