/*
 * Full-screen DialogFragment that can rotate its content view by quarter turns. show records the
 * number of turns and adds the fragment. onStart stretches the window to the whole screen; once
 * layout has run, it swaps the content's width and height for odd turns, centers it and rotates
 * it.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog.rotation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 全屏对话框，内容可按四分之一圈旋转显示（如竖屏下横着签名）
 */
public class BaseCustomContentDialog extends DialogFragment {
    private static final String TAG = "BaseCustomContentDialog";

    /**
     * 顺时针旋转的四分之一圈数：0 不旋转，1 为 90 度
     */
    private int rotation;

    /**
     * @param rotation 内容顺时针旋转的四分之一圈数，1 为 90 度
     */
    public void show(FragmentManager manager, int rotation) {
        // Recorded before the guards, so even a skipped show changes the rotation used by a later
        // onStart.
        this.rotation = rotation;
        // isAdded stops the same instance being added twice; showing after state is saved would
        // throw.
        if (manager == null || manager.isStateSaved() || isAdded()) {
            return;
        }
        show(manager, TAG);
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        final View view = getView();
        // Multiples of 4, such as 0 or 4, are whole turns and need no change.
        if (view == null || rotation % 4 == 0) {
            return;
        }
        // Posted so the parent has been laid out; before that its getWidth and getHeight return 0.
        view.post(() -> {
            View parent = (View) view.getParent();
            if (parent == null) {
                return;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (rotation % 2 != 0) {
                // 转 90/270 度时宽高互换，才能铺满屏幕
                lp.width = parent.getHeight();
                lp.height = parent.getWidth();
            }
            // Centering is needed because setRotation turns the view around its own center. For a
            // 1080x1920 parent the view becomes 1920x1080, and after 90 degrees it exactly covers
            // the parent.
            if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
            }
            view.setLayoutParams(lp);
            // 1 gives 90 degrees, 3 gives 270 and 5 gives 90 again.
            view.setRotation(90f * (rotation % 4));
        });
    }
}
