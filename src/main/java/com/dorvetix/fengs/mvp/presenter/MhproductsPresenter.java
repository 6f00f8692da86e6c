/*
 * Declares one mhproducts request that takes no arguments and returns nothing.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 漫画哥
 */
public interface MhproductsPresenter {

    void mhproducts();
}
