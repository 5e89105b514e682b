/*
 * Bottom-sheet menu that builds one full-width row per label in code. labels and listeners are
 * parallel lists filled by BottomMenuBuilder before the dialog is shown, and row i uses entry i of
 * each. A tap dismisses the sheet first and then runs that row's listener, if there is one. The
 * dialog is hosted in MyBottomSheetDialog.
 */
package com.melvidex.everyenjoy.tenement.widget.bottommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单：每项一行文字，点击后先关闭菜单再执行该项的点击事件（可为 null，只关闭）。
 * 用 {@link BottomMenuBuilder} 创建。
 */
public class BottomMenuDialog extends BottomSheetDialogFragment {
    public static final String TAG = "BOTTOM_MENU_DIALOG";

    /**
     * Only filled through the builder; these lists are not written to fragment arguments or saved
     * state.
     */
    private final List<String> labels = new ArrayList<>();
    private final List<View.OnClickListener> listeners = new ArrayList<>();

    /**
     * Public no-argument constructor so the fragment framework can create the fragment again.
     */
    public BottomMenuDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new MyBottomSheetDialog(getContext(), getTheme());
        dialog.setContentView(createContentView(getContext()));
        return dialog;
    }

    private View createContentView(Context context) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the top margins below, drawing the separator lines.
        rootView.setBackgroundColor(Color.parseColor("#cccccc"));
        // 50 dp converted to pixels for the current screen density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        for (int i = 0; i < labels.size(); i++) {
            final View.OnClickListener listener = listeners.get(i);
            TextView item = new TextView(context);
            item.setText(labels.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.parseColor("#333333"));
            item.setBackgroundColor(Color.WHITE);
            item.setOnClickListener(v -> {
                // dismissAllowingStateLoss avoids an exception if the tap lands after the host has
                // saved its state.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // 项与项之间留 1px 分隔线，最后一项（通常是“取消”）上方留更宽的间隔
            params.topMargin = i == 0 ? 0 : (i == labels.size() - 1 ? height / 8 : 1);
            rootView.addView(item, params);
        }
        return rootView;
    }

    public void show(FragmentManager manager) {
        // Skips showing when the manager has saved its state (a commit then would throw) or when
        // this dialog is already added, which prevents a double add.
        if (manager == null || manager.isStateSaved() || isAdded()) {
            return;
        }
        show(manager, TAG);
    }

    /**
     * 底部菜单构建器
     */
    public static class BottomMenuBuilder {
        /**
         * Each builder owns exactly one dialog, so calling build repeatedly returns that same
         * instance.
         */
        private final BottomMenuDialog dialog = new BottomMenuDialog();

        public BottomMenuBuilder addItem(String label, View.OnClickListener listener) {
            dialog.labels.add(label);
            dialog.listeners.add(listener);
            return this;
        }

        public BottomMenuDialog build() {
            return dialog;
        }
    }
}
