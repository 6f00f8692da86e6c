/*
 * Declares one versionCheck request that sends a single sign string.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 发送版本号，获取版本信息
 */
public interface VersionCheckPresenter {

    void versionCheck(String sign);
}
