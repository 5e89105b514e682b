/*
 * Inflates the pull indicator layout through view binding and switches its text, arrow rotation
 * and spinner for each pull state. PullToRefreshBase owns one instance at each end and calls these
 * methods from its state changes; mStart picks the wording and arrow direction.
 */
package com.melvidex.everyenjoy.library.widget.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melvidex.everyenjoy.library.databinding.PullToRefreshHeaderVerticalBinding;

/**
 * The indicator shown while pulling a PullToRefreshBase: an arrow and a hint before release, a
 * spinner while refreshing. One sits at the start (pull down) and one at the end (pull up).
 */
class LoadingLayout extends FrameLayout {

    private final PullToRefreshHeaderVerticalBinding mBinding;
    private final boolean mStart;

    LoadingLayout(Context context, boolean start) {
        super(context);
        this.mStart = start;
        mBinding = PullToRefreshHeaderVerticalBinding.inflate(LayoutInflater.from(context), this);
        // The secondary text line is never used, so it stays hidden.
        mBinding.pullToRefreshSubText.setVisibility(View.GONE);
        reset();
    }

    /**
     * Back to the resting look: arrow pointing along the pull, no spinner.
     */
    void reset() {
        mBinding.pullToRefreshText.setText(mStart ? "下拉刷新" : "上拉加载更多");
        mBinding.pullToRefreshImage.setVisibility(View.VISIBLE);
        // The arrow points one way at rest and flips 180 degrees in releaseToRefresh; the footer's
        // arrow is the header's mirrored.
        mBinding.pullToRefreshImage.setRotation(mStart ? 0 : 180);
        mBinding.pullToRefreshProgress.setVisibility(View.GONE);
    }

    /**
     * Pulled far enough: letting go now refreshes.
     */
    void releaseToRefresh() {
        mBinding.pullToRefreshText.setText(mStart ? "释放立即刷新" : "释放立即加载");
        mBinding.pullToRefreshImage.setRotation(mStart ? 180 : 0);
    }

    /**
     * Not pulled far enough any more.
     */
    void pullToRefresh() {
        mBinding.pullToRefreshText.setText(mStart ? "下拉刷新" : "上拉加载更多");
        mBinding.pullToRefreshImage.setRotation(mStart ? 0 : 180);
    }

    void refreshing() {
        mBinding.pullToRefreshText.setText(mStart ? "正在刷新..." : "正在加载...");
        // INVISIBLE rather than GONE keeps the arrow's space, so the text does not shift when the
        // spinner appears.
        mBinding.pullToRefreshImage.setVisibility(View.INVISIBLE);
        mBinding.pullToRefreshProgress.setVisibility(View.VISIBLE);
    }
}
