/*
 * Declares one qname request taking page, pageSize and an mvalue string.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 昵称
 */
public interface QnamePresenter {

    void qname(Integer page, Integer pageSize, String mvalue);
}
