/*
 * Declares one seelink request that takes a single shortSignal string.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 短链接转长链接
 */
public interface SeelinkPresenter {

    void seelink(String shortSignal);
}
