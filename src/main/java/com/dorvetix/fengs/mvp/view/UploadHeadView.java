/*
 * Receives the single upload result bean from UploadHeadPresenterImpl.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.UploadData;

/**
 * 上传文件（头像）：结果回调
 */
public interface UploadHeadView extends BaseView {

    void loadUploadHeadResult(UploadData.ResultBean data);
}
