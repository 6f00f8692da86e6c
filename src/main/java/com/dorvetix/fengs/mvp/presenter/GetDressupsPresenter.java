/*
 * Declares one dressup request taking page, limit, type, keyword, qrcode and state arguments.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取卡号与装扮
 */
public interface GetDressupsPresenter {

    void getDressups(Integer page, Integer limit, Integer type, String keyword, Integer qrcode, Integer state);
}
