/*
 * Entry screen for reviews with two choices. Tapping a choice flips its label a full turn around X
 * while the two circles trade vertical places. The first click stores the id and locks further
 * clicks. The shared AnimatorSet is pointed at the tapped label. At its end the listener opens the
 * unqualified review list for the first choice, or the review repair list with this screen's
 * extras for the second, and then finishes this screen.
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
import com.melvidex.everyenjoy.tenement.activity.review.ReviewRepairListActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityBeforeReivewBinding;

public class BeforeReviewRepairActivity extends NewBaseActivity<ActivityBeforeReivewBinding> implements View.OnClickListener {

    TextView label1;
    TextView label2;
    View pinkCircle;
    View blueCircle;
    private AnimatorSet checkedInSet;
    private int clickId;
    /**
     * Lock flag: set by the first click, so taps during the animation are dropped, and reset only
     * in the end listener.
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
    protected void onEventComing (EventCenter eventCenter) {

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
        // There is one AnimatorSet for both labels. It is created against label1 and redirected by
        // onClick.
        initAnimation(label1);
        setMidImg(R.drawable.icon_q_r);
    }

    @Override
    public void onClick (View v) {
        if (click)
            return;
        click = true;
        clickId = v.getId();
        if (v.getId() == R.id.activity_before_praise_layout_1) {
            checkedInSet.setTarget(label1);
        } else if (v.getId() == R.id.activity_before_praise_layout_2) {
            // If the clicked id is neither layout, the set keeps its last target and the end
            // listener opens nothing.
            checkedInSet.setTarget(label2);
        }
        checkedInSet.start();
        startCircleAnimation();
    }

    private void initAnimation (final View v) {
        checkedInSet = new AnimatorSet();
        ObjectAnimator bottomIn = ObjectAnimator.ofFloat(v, "rotationX", 0, 360);
        bottomIn.setDuration(800);
        checkedInSet.playTogether(bottomIn);
        checkedInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd (Animator animation) {
                super.onAnimationEnd(animation);
                if (clickId == R.id.activity_before_praise_layout_1) {
                    readyGo(UnqualifiedReviewListActivity.class);
                } else if (clickId == R.id.activity_before_praise_layout_2) {
                    // The second choice passes on the extras this activity was started with.
                    readyGo(ReviewRepairListActivity.class, getIntent().getExtras());
                }
                finish();
                click = false;
            }
        });
    }


    /**
     * 小圆圈的移动
     */
    private void startCircleAnimation () {
        int[] locationBlue = new int[2];
        int[] locationPink = new int[2];
        blueCircle.getLocationInWindow(locationBlue);
        pinkCircle.getLocationInWindow(locationPink);
        // The circles swap places because each moves by the difference of their window y
        // positions. Blue at 120 and pink at 360 gives blue +240 and pink -240, both over 800 ms.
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
    private void setCameraDistance () {
        // The distance is multiplied by density, so density 3 gives 48000 for both labels.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        label1.setCameraDistance(scale);
        label2.setCameraDistance(scale);
    }
}
