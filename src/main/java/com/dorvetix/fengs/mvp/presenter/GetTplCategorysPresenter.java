/*
 * Declares one call with no arguments that requests the template categories.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取模板分类
 */
public interface GetTplCategorysPresenter {

    void getTplCategorys();
}
