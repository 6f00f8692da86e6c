/*
 * Declares one qskins request taking page, pageSize, mparameter and mvalue.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 个性装扮
 */
public interface QskinsPresenter {

    void qskins(Integer page, Integer pageSize, String mparameter, String mvalue);
}
