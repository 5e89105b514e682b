/*
 * Bottom-sheet dialog whose two-argument constructor inflates a shell layout with a tappable
 * background and a content frame, wires dismissal, and lets callers add a custom view to that
 * frame. Tapping the background dismisses. When canFlip returns true, a downward drag on the frame
 * past the touch slop also dismisses; otherwise the sheet is locked expanded and cannot be hidden.
 * onCreate stretches the window to full size, and once attached the status and navigation bars are
 * styled through overridable hooks.
 */
package com.melvidex.everyenjoy.library.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

public class BottomDialog extends BottomSheetDialog {

    /**
     * Set only by the (Context, int) constructor; the other constructors leave it null, yet
     * initView and both setCustomView overloads dereference it.
     */
    protected View contentView;
    protected final Context mContext;

    private View customView;
    private int touchSlop;

    public BottomDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BottomDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_bottom_anim, null);
        setContentView(contentView);
        // Comes after setContentView because the non-flip branch later looks up the sheet
        // container in the dialog's own view tree.
        initView();
    }

    protected BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getOwnerActivity() != null) {
            getScreenHeight(getOwnerActivity());
        }
        getStatusBarHeight(getContext());
        Window dialogWindow = getWindow();
        // Makes the dialog window match the screen in both directions instead of its default size.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    private int getScreenHeight(Activity context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Looks up the platform dimen resource status_bar_height and returns 0 when no such identifier
     * is found.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bar styling is skipped when no owner activity is set, since ImmersionBar is built from
        // it.
        if (getOwnerActivity() != null) {
            ImmersionBar.with(getOwnerActivity(), this)
                    .statusBarColor(getStatusBarColorRes())
                    .statusBarDarkFont(getStatusDark(), 0.5f)
                    .navigationBarColor(android.R.color.white)
                    .navigationBarDarkIcon(true, 0.5f)
                    .init();

        }
    }

    private void initView() {

        contentView.findViewById(R.id.popup_bg).
                setOnClickListener(new ClickProxy((new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })));

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // canFlip is called from the constructor, so an override runs before the subclass's own
        // field initializers and must not rely on them.
        if (canFlip()) {
            contentView.findViewById(R.id.content_view).setOnTouchListener(new View.OnTouchListener() {
                private float yDown = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        yDown = event.getY();
                    }
                    // Dismisses when the finger ends lower than it started by more than the touch
                    // slop. With a slop of 24 px, down at y=100 and up at y=130 gives 30 and
                    // dismisses, while an upward drag gives a negative value and does nothing.
                    // Returning false leaves the event to the view's normal handling.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float y = event.getY() - yDown;
                        if (y > touchSlop) {
                            dismiss();
                        }
                    }
                    return false;
                }
            });


        } else {
            // Posted so the sheet container lookup runs after the current construction finishes;
            // the behavior is then made non-hideable and expanded.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
                    behavior.setHideable(false);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }
    }

    public void setCustomView(View customView) {
        this.customView = customView;
        // Each call adds another child to the frame without removing earlier ones, and
        // getCustomView returns the latest.
        FrameLayout frameLayout = contentView.findViewById(R.id.content_view);
        frameLayout.addView(this.customView);
    }

    public void setCustomView(int layout) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        View customView = inflater.inflate(layout, null);
        setCustomView(customView);
    }

    public View getCustomView() {
        return this.customView;
    }

    public boolean canFlip() {
        return true;
    }

    /**
     * 状态栏背景色
     */
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    /**
     * 状态栏字体颜色
     *
     * @return 是否为深色字体
     */
    protected boolean getStatusDark() {
        return false;
    }
}
