/*
 * Keeps a content view's height equal to the bottom edge of the window's visible display frame, so
 * the layout shrinks when part of the window is covered, for example by the soft keyboard. A
 * global layout listener calls possiblyResizeChildOfContent after each layout pass. That method
 * rewrites the layout params and requests a new layout only when the measured value differs from
 * the last one applied.
 */
package com.melvidex.everyenjoy.library.base.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 修复input键盘顶起布局问题
 */
public class FixBugFitsWindowInput {

    private View mChildOfContent; // activity的根视图
    private int usableHeightPrevious; // 视图变化前的可用高度
    private ViewGroup.LayoutParams frameLayoutParams; // 根视图的布局参数

    /**
     * 应用FixBugFitsWindowInput
     *
     * @param content 视图的根视图 比如R.id.content
     */
    public static void assistActivity(View content) {
        // The new instance is kept alive only by the listener registered on the view's tree
        // observer, so the reference is not stored.
        new FixBugFitsWindowInput(content);
    }

    private FixBugFitsWindowInput(View content) {
        if (content == null) {
            // With null content nothing is registered and the object does nothing.
            return;
        }
        mChildOfContent = content;
        // 给View添加全局的布局监听器
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // The params object is read once here and then changed in place on every resize.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        // 计算出可用高度
        int usableHeightNow = computeUsableHeight();
        // 若两次高度不一致
        if (usableHeightNow != usableHeightPrevious) {
            // 将当前的根视图的可见高度设置成可用高度
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            // Storing the applied value makes the layout pass triggered by requestLayout a no-op,
            // so the code does not resize in a loop. The field starts at 0, so the first pass
            // always applies.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Returns the bottom coordinate, not the height. With top 75 and bottom 1200, the view is
        // set to 1200 rather than 1125.
        return r.bottom;
    }
}
