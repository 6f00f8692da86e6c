/*
 * Declares one mpgood request taking the aool and tagBig strings.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 点好评
 */
public interface MpgoodPresenter {

    void mpgood(String aool, String tagBig);
}
