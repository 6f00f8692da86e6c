package com.dorvetix.fengs.mvp.model.impl;

import com.dorvetix.fengs.mvp.api.ApiServiceManager;
import com.dorvetix.fengs.mvp.model.GetHotshuoshuosModel;

/**
 * 获取热门说说：请求在IO线程执行，结果回到主线程交给listener
 */
public class GetHotshuoshuosModelImpl implements GetHotshuoshuosModel {

    private final OnListener listener;

    public GetHotshuoshuosModelImpl(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Callers pass (category, page, page size): QhotshuoshuoFragment getshuoshuos(selectId, page, COUNT).
     */
    @Override
    public void getHotshuoshuos(Integer type, Integer page, Integer limit) {
        GetshuoshuosModelImpl.subscribe(ApiServiceManager.getHotshuoshuos(page, limit, type), listener);
    }

    /** The presenter's side; the reply handling is GetshuoshuosModelImpl's. */
    public interface OnListener extends GetshuoshuosModelImpl.OnListener {
    }
}
