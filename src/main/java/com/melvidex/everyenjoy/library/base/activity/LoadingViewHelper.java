/*
 * Keeps three references: the provider, the real target once fetched, and whichever view currently
 * fills the target's slot in its parent. Every toggle builds a new centred vertical LinearLayout,
 * and show puts it in that slot at the same index. Turning a toggle off, or calling restoreView,
 * puts the target back. Empty and error messages fall back to default texts, and the network error
 * always uses its fixed text.
 */
package com.melvidex.everyenjoy.library.base.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在目标视图的位置上切换加载、空数据、错误和网络异常视图，restoreView时换回目标视图。
 * 目标视图在第一次切换时才取，取到null时所有切换都不起作用。
 */
public class LoadingViewHelper implements LoadingViewController {

    /**
     * 提供目标视图
     */
    public interface TargetProvider {
        View getTargetView();
    }

    private final TargetProvider provider;
    private View target;
    /**
     * Set equal to target on the first resolve. show compares against it to skip a swap that would
     * change nothing.
     */
    private View current;

    public LoadingViewHelper(TargetProvider provider) {
        this.provider = provider;
    }

    @Override
    public void toggleShowLoading(boolean toggle, String msg) {
        // Both turning off and having no target lead to restore. When target is still null,
        // restoreView does nothing.
        if (!toggle || !resolveTarget()) {
            restoreView();
            return;
        }
        // The loading layout gets no click listener, so tapping it does nothing.
        LinearLayout layout = newLayout(null);
        layout.addView(new ProgressBar(target.getContext()));
        if (!TextUtils.isEmpty(msg)) {
            layout.addView(newText(target.getContext(), msg));
        }
        show(layout);
    }

    @Override
    public void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        // An empty or null message is replaced by the default text. The listener goes on the whole
        // layout, so a tap anywhere on it triggers it.
        toggleMessage(toggle, TextUtils.isEmpty(msg) ? "暂无数据" : msg, onClickListener);
    }

    @Override
    public void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleMessage(toggle, TextUtils.isEmpty(msg) ? "加载失败，点击重试" : msg, onClickListener);
    }

    @Override
    public void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        toggleMessage(toggle, "网络异常，点击重试", onClickListener);
    }

    @Override
    public void restoreView() {
        if (target != null) {
            show(target);
        }
    }

    private void toggleMessage(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (!toggle || !resolveTarget()) {
            restoreView();
            return;
        }
        LinearLayout layout = newLayout(onClickListener);
        layout.addView(newText(target.getContext(), msg));
        show(layout);
    }

    private boolean resolveTarget() {
        // The target is fetched once. A null result is asked for again on every later toggle, but
        // a non-null target is kept even if the provider would now return another view.
        if (target == null) {
            target = provider.getTargetView();
            current = target;
        }
        return target != null;
    }

    private LinearLayout newLayout(View.OnClickListener onClickListener) {
        LinearLayout layout = new LinearLayout(target.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        return layout;
    }

    private static TextView newText(Context context, String msg) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(msg);
        return textView;
    }

    /**
     * 用view替换当前显示在目标位置上的视图，沿用目标视图的布局参数
     */
    private void show(View view) {
        // Returns without touching the hierarchy when the view is already shown, for example when
        // restoring while the target is in place.
        if (view == current) {
            return;
        }
        // If the current view has no parent, nothing is swapped and current stays unchanged, so
        // the new placeholder is dropped.
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(current);
        // The target's layout params are reused so each placeholder takes the target's size and
        // position. The target still holds its params after it is removed.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
        current = view;
    }
}
