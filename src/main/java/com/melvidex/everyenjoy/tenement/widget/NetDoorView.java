/*
 * Shows a door-open button whose state drives either a looping sweep animation or a colored result
 * text. showAnimation with STATE_LOADING starts a foreground bar scaling from the left edge and
 * switches to the selected background. Any other state cancels the animation, restores the normal
 * background and shows the text for that state, in green only for STATE_SUCCESS and in red
 * otherwise.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.tenement.R;

/**
 * 开门view
 */
public class NetDoorView extends RelativeLayout {

    private TextView label;

    private View fg;

    private TextView tipLabel;

    private int mState;

    private RelativeLayout parentLayout;

    private boolean loading;

    private ObjectAnimator loadingAnimator;

    /**
     * Indexed by state: entries 2 and 3 are the success and failure texts, and 0 and 1 belong to
     * init and loading.
     */
    private String[] desArr = { "", "", "开门成功", "开门失败"};

    public static int STATE_INIT = 0;

    public static int STATE_LOADING = 1;

    public static int STATE_SUCCESS = 2;

    public static int STATE_FAILED = 3;

    public NetDoorView(Context context) {
        super(context);
        initView(context);
    }

    public NetDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetDoorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_net_door, this);
        label = findViewById(R.id.view_net_door_label);
        tipLabel = findViewById(R.id.view_net_door_tip);
        parentLayout = findViewById(R.id.view_net_door_layout);
        fg = findViewById(R.id.view_net_door_fg);
    }

    public void showAnimation(int state) {
        this.mState = state;
        if (mState == STATE_LOADING) {
            addAnimation();
        } else {
            removeAnimation();
            // Out-of-range states fall back to index 0. For example, state 7 shows the init entry
            // in red, since it is not STATE_SUCCESS.
            int index = mState < 0 || mState >= 4 ? 0 : mState;
            setDes(mState == STATE_SUCCESS, desArr[index]);
        }
    }

    private void addAnimation() {
        // Repeated loading calls would otherwise start a second animator on the same view.
        if (loading) {
            return;
        }
        loading = true;
        fg.setVisibility(View.VISIBLE);
        ObjectAnimator oa = ObjectAnimator.ofFloat(fg, "scaleX", 0, 1);
        // A pivot at the left edge makes the bar grow rightward. REVERSE with INFINITE repeat
        // fills it over 1500 ms and shrinks it back, until removeAnimation runs.
        fg.setPivotX(0);
        oa.setDuration(1500);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        oa.setRepeatCount(ObjectAnimator.INFINITE);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.start();
        loadingAnimator = oa;
        parentLayout.setBackgroundResource(R.drawable.bg_net_door_selected);
    }

    private void removeAnimation() {
        // Acts only while loading; the background is restored in setDes, not here.
        if (!loading) {
            return;
        }
        fg.setVisibility(View.GONE);
        fg.clearAnimation();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        loading = false;
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    public void setDes(boolean success, String des) {
        parentLayout.setBackgroundResource(R.drawable.bg_net_door_normal);
        tipLabel.setTextColor(ContextCompat.getColor(getContext(),
                success ? R.color.theme_new_color_green : R.color.colorRed));
        tipLabel.setText(des);
    }

}
