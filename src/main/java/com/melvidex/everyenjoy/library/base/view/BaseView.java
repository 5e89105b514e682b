/*
 * Contract a page implements so that shared code can switch it between loading, error, exception,
 * network-error, empty and normal states. It can also show or dismiss a blocking loading dialog.
 */
package com.melvidex.everyenjoy.library.base.view;

/**
 * 页面视图状态的统一接口
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void showNormal();

    void showEmpty();

    /**
     * 恢复正常内容视图
     */
    void restore();

    void showLoadingDialog();

    void dismissLoadingDialog();
}
