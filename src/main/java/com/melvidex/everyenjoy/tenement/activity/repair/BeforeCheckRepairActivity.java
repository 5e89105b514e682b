/*
 * Entry screen offering two choices. Tapping either one flips its label a full turn around the X
 * axis and, at the same time, swaps the two circles vertically. The first click records the view
 * id and sets click, so later clicks are ignored. The one AnimatorSet is retargeted to the tapped
 * label. When it ends, its listener opens the unqualified list for the first choice, or the
 * check-repair group screen with this screen's extras for the second, and then finishes this
 * activity.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityBeforePraiseBinding;

public class BeforeCheckRepairActivity extends NewBaseActivity<ActivityBeforePraiseBinding> implements View.OnClickListener {

    TextView label1;
    TextView label2;
    View pinkCircle;
    View blueCircle;
    private AnimatorSet checkedInSet;
    private int clickId;
    /**
     * Re-entry guard: it is set by the first click and cleared only when the flip animation ends.
     */
    private boolean click;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        label1 = getBinding().activityBeforePraiseLabel1;
        label2 = getBinding().activityBeforePraiseLabel2;
        pinkCircle = getBinding().activityBeforePraiseCirclePink;
        blueCircle = getBinding().activityBeforePraiseCircleBlue;

        getBinding().activityBeforePraiseLayout1.setOnClickListener(new ClickProxy(this));
        getBinding().activityBeforePraiseLayout2.setOnClickListener(new ClickProxy(this));
        setCameraDistance();
        // The set is built once against label1, and onClick retargets it before each start.
        initAnimation(label1);
        setMidImg(R.drawable.icon_q_r);
    }

    @Override
    public void onClick(View v) {
        if (click)
            return;
        click = true;
        clickId = v.getId();
        if (v.getId() == R.id.activity_before_praise_layout_1) {
            // An id matching neither layout keeps the previous target, and the end listener then
            // opens no screen.
            checkedInSet.setTarget(label1);
        } else if (v.getId() == R.id.activity_before_praise_layout_2) {
            checkedInSet.setTarget(label2);
        }
        checkedInSet.start();
        startCircleAnimation();
    }

    private void initAnimation(final View v) {
        checkedInSet = new AnimatorSet();
        ObjectAnimator bottomIn = ObjectAnimator.ofFloat(v, "rotationX", 0, 360);
        bottomIn.setDuration(800);
        checkedInSet.playTogether(bottomIn);
        checkedInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (clickId == R.id.activity_before_praise_layout_1) {
                    readyGo(UnqualifiedListActivity.class);
                } else if (clickId == R.id.activity_before_praise_layout_2) {
                    // The second choice forwards whatever extras started this screen.
                    readyGo(CheckRepairGroupActivity.class, getIntent().getExtras());
                }
                finish();
                click = false;
            }
        });
    }


    /**
     * 小圆圈的移动
     */
    private void startCircleAnimation() {
        int[] locationBlue = new int[2];
        int[] locationPink = new int[2];
        blueCircle.getLocationInWindow(locationBlue);
        pinkCircle.getLocationInWindow(locationPink);
        // Each circle moves by the vertical gap between their window positions, so they trade
        // places. Blue at y 300 and pink at y 500 gives blue +200 and pink -200, both over 800 ms
        // to match the flip.
        ObjectAnimator blueMoveAnimator = ObjectAnimator.ofFloat(blueCircle, "translationY", locationPink[1] - locationBlue[1]);
        blueMoveAnimator.setDuration(800);
        ObjectAnimator pinkMoveAnimator = ObjectAnimator.ofFloat(pinkCircle, "translationY", locationBlue[1] - locationPink[1]);
        pinkMoveAnimator.setDuration(800);
        blueMoveAnimator.start();
        pinkMoveAnimator.start();
    }


    /**
     * 使用镜头移动距离，避免出现过大的旋转角度时，部件形变的问题
     */
    private void setCameraDistance() {
        // The camera distance scales with screen density, so at density 2 the labels get 32000.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        label1.setCameraDistance(scale);
        label2.setCameraDistance(scale);
    }
}
