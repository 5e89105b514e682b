/*
 * Wraps an already built Dialog in a DialogFragment so the fragment manager shows it and closes it
 * with the page. The caller sets the manager and the dialog, then calls show; onCreateDialog
 * returns the supplied dialog. A fragment the system recreates has a null dialog field and
 * dismisses itself in onCreate.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 用 DialogFragment 承载一个已经建好的 Dialog，使其随页面生命周期显示与关闭。
 * 用法：setFragmentManager → setDialog → show。
 */
public class CustomDialog extends DialogFragment {
    private static final String TAG = "CustomDialog";

    private FragmentManager fragmentManager;
    private Dialog dialog;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setDialog(Context context, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面重建后原 Dialog 已不存在，不再恢复
        if (dialog == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is only a fallback for the recreated case, which onCreate is already
        // dismissing.
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    public void show() {
        // Returns without doing anything if a setter was skipped, or once state is saved, because
        // committing a fragment transaction after that throws IllegalStateException.
        if (fragmentManager == null || dialog == null || fragmentManager.isStateSaved()) {
            return;
        }
        show(fragmentManager, TAG);
    }
}
