package com.dorvetix.fengs.mvp.view;

/**
 * 所有view的公共回调：进度与错误提示。
 * BaseActivity / BaseFragment 等基类提供这些方法，页面只实现各自的结果回调。
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    /** 网络或解析异常 */
    void showError(Throwable error);

    /** 服务端返回的失败信息 */
    void showFailure(String msg);
}
