/*
 * BottomSheetDialog whose window height is set to the screen height minus the status bar height
 * after the dialog is created.
 */
package com.melvidex.everyenjoy.tenement.widget.bottommenu;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹框：窗口高度为屏幕高度减去状态栏高度，避免弹出时状态栏变黑
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height comes from display metrics minus the status bar dimension. If the result is
        // not positive, the window falls back to MATCH_PARENT.
        int dialogHeight = getContext().getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(getContext());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight > 0 ? dialogHeight : ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. The lookup returns 0 when
        // the resource is not found, and the height is then treated as 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
