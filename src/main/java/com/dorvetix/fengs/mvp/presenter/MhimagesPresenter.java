/*
 * Declares one mhimages request taking page, pageSize and four string arguments: type, mparameter,
 * mvalue and mmodule.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 图集列表
 */
public interface MhimagesPresenter {

    void mhimages(Integer page, Integer pageSize, String type, String mparameter, String mvalue, String mmodule);
}
