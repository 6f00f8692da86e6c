/*
 * Declares one unbindQQ request that takes no arguments and returns nothing.
 */
package com.dorvetix.fengs.mvp.presenter;

/**
 * 解绑手Q
 */
public interface UnbindQQPresenter {

    void unbindQQ();
}
