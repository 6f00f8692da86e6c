/*
 * Declares one mh20products request that takes no arguments and returns nothing.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 二萌图
 */
public interface Mh20productsPresenter {

    void mh20products();
}
