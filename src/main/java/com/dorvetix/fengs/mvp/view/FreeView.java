/*
 * Receives one result bean for the free request.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.FreeData;

/**
 * 免费：结果回调
 */
public interface FreeView extends BaseView {

    void loadFreeResult(FreeData.ResultBean data);
}
