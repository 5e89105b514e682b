package com.melvidex.everyenjoy.library.base.activity;

import android.view.View;

/**
 * Description：统一管理调用层的视图
 */

public interface LoadingViewController {

    //显示或关闭加载对话框
    void toggleShowLoading(boolean toggle, String msg);

    //显示自定义页面的空视图
    void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener);

    //显示自定义页面的异常
    void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener);

    //显示自定义页面的网络异常
    void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener);

    /**
     * 关闭自定义视图 并且恢复contentView
     */
    void restoreView();
}
