/*
 * Declares one call that requests dressup data for a single Integer qrcode.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取卡号与装扮byid
 */
public interface GetDressupOnePresenter {

    void getDressup(Integer qrcode);
}
