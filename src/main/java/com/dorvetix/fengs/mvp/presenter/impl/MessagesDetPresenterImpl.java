/*
 * Requests the detail of one message by id through a MessagesDetModelImpl and shows it on a
 * MessagesDetView. Unlike the list presenters, success delivers a single MessageDetData.ResultBean
 * rather than a list. All three callbacks hide progress before they update the view.
 */
package com.dorvetix.fengs.mvp.presenter.impl;

import com.dorvetix.fengs.mvp.data.MessageDetData;
import com.dorvetix.fengs.mvp.model.MessagesDetModel;
import com.dorvetix.fengs.mvp.model.impl.MessagesDetModelImpl;
import com.dorvetix.fengs.mvp.presenter.MessagesDetPresenter;
import com.dorvetix.fengs.mvp.view.MessagesDetView;

/**
 * 消息详情 Presenter
 */
public class MessagesDetPresenterImpl implements MessagesDetPresenter, MessagesDetModelImpl.OnListener {

    private final MessagesDetView view;
    private final MessagesDetModel model;

    public MessagesDetPresenterImpl(MessagesDetView view) {
        this.view = view;
        this.model = new MessagesDetModelImpl(this);
    }

    @Override
    public void onSuccess(MessageDetData.ResultBean data) {
        view.hideProgress();
        view.loadMessagesDetResult(data);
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
    public void msgDetail(String id) {
        // The String id is forwarded as it is; an empty or null id reaches the model unchanged.
        model.msgDetail(id);
    }
}
