/*
 * Receives the version check result that VersionCheckPresenterImpl passes to
 * loadVersioCheckResult.
 */
package com.dorvetix.fengs.mvp.view;

import com.dorvetix.fengs.mvp.data.VersionCheckData;

/**
 * 发送版本号，获取版本信息：结果回调
 */
public interface VersionCheckView extends BaseView {

    void loadVersioCheckResult(VersionCheckData.VersionCheckResult data);
}
