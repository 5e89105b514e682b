/*
 * Maps each BaseView call onto the library fragment's toggle helpers and connects every error,
 * network-error and empty state to onReloadThe. Each fragment keeps one LoadingDialog, which
 * onDestroyView dismisses.
 */
package com.melvidex.everyenjoy.tenement.fragment.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.dialog.LoadingDialog;

/**
 * Base fragment of the app: the library fragment plus the page states of {@link BaseView}, shown
 * in the view from getLoadingTargetView, and a blocking loading dialog. Tapping an error or empty
 * state calls onReloadThe.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends com.melvidex.everyenjoy.library.base.fragment.BaseFragment<VB> implements BaseView {

    protected LoadingDialog loadingDialog;

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, view -> onReloadThe());
    }

    @Override
    public void showException(String msg) {
        // Exceptions are shown exactly like errors, with the same reload action.
        showError(msg);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, view -> onReloadThe());
    }

    @Override
    public void showNormal() {
        // Uses the empty state with a null message, so it differs from showEmpty only in the text
        // it passes.
        toggleShowEmpty(true, null, view -> onReloadThe());
    }

    @Override
    public void showEmpty() {
        toggleShowEmpty(true, "暂无数据", view -> onReloadThe());
    }

    @Override
    public void restore() {
        restoreView();
    }

    @Override
    public void showLoadingDialog() {
        // Created once and reused. Not shown when the fragment has no live activity.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || getLifecycleActivity().isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getLifecycleActivity(), R.style.LoadingDialog);
        }
        // Avoids calling show again on a dialog that is already up when this method is called
        // repeatedly.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing before the dialog has been created, or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down, so the dialog is not left showing once the
        // fragment's view is gone; the dialog object itself is kept for reuse.
        dismissLoadingDialog();
        super.onDestroyView();
    }

    /**
     * Public, so helpers outside the fragment (service entries, home header) can open screens.
     */
    @Override
    public void readyGo(Class<?> clazz) {
        super.readyGo(clazz);
    }

    @Override
    public void readyGo(Class<?> clazz, Bundle bundle) {
        super.readyGo(clazz, bundle);
    }

    /**
     * Called when the user taps an error or empty state to load again.
     */
    protected void onReloadThe() {

    }
}
