/*
 * Runs a step-by-step guide over the screen. The location rectangles are read from the extras
 * first, and then the view setup adds a full-screen TipsView and points it at the first rectangle.
 * Each tap on that view moves to the next rectangle. A tap after the last one ends the activity
 * with RESULT_OK. mLocations and mIndex hold the walk's state between taps.
 */
package com.melvidex.everyenjoy.library.tip;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.databinding.ActivityTipsBinding;

/**
 * 使用引导：在半透明遮罩上依次圈出传入的各个位置，每点一下进入下一个，最后一个之后返回 RESULT_OK。
 * Extras: "tip_locations_count" (int) and "tip_locations" + i (int[] {left, top, right, bottom} in
 * window coordinates) for each index.
 */
public class TipsActivity extends BaseAppCompatActivity<ActivityTipsBinding> {

    /**
     * One entry per guide step, in display order; an entry is null when its extra was absent.
     */
    private int[][] mLocations;
    /**
     * Index of the rectangle now shown; it equals mLocations.length once the last step has been
     * passed.
     */
    private int mIndex;
    private TipsView mTipsView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing count reads as 0, giving an empty array, so the activity closes at once in
        // initViewAndData.
        int count = extras.getInt("tip_locations_count");
        mLocations = new int[count][];
        for (int i = 0; i < count; i++) {
            mLocations[i] = extras.getIntArray("tip_locations" + i);
        }
    }

    @Override
    protected void initViewAndData() {
        // With nothing to show, the caller still gets RESULT_OK, as if the guide had been
        // completed.
        if (mLocations == null || mLocations.length == 0) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        RelativeLayout root = getBinding().tipsRootview;
        mTipsView = new TipsView(this);
        root.addView(mTipsView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndex = 0;
        mTipsView.setCircleLocation(mLocations[mIndex]);
        mTipsView.setOnClickListener(v -> next());
    }

    private void next() {
        // Increment first so that, e.g., with 3 rectangles, the third tap makes mIndex 3 and
        // finishes the activity.
        mIndex++;
        if (mIndex < mLocations.length) {
            mTipsView.setCircleLocation(mLocations[mIndex]);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
