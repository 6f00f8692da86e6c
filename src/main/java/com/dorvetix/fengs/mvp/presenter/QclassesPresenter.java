/*
 * Declares one qclasses request taking a single String named latest.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 分类
 */
public interface QclassesPresenter {

    void qclasses(String latest);
}
