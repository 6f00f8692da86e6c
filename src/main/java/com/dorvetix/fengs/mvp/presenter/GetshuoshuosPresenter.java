/*
 * Declares getshuoshuos with type, page and limit; an implementation may give the first parameter
 * another name.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 获取说说
 */
public interface GetshuoshuosPresenter {

    void getshuoshuos(Integer type, Integer page, Integer limit);
}
