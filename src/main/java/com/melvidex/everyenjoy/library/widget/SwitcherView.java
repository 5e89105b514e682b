/*
 * Rotates a list of text lines in a TextSwitcher, sliding each new line up from below. start posts
 * mSwitchTask, which advances mCurrentIndex, sets the text and reposts itself every mInterval
 * milliseconds while mRunning holds. The click listener reports mCurrentIndex. Detaching removes
 * the task and attaching reposts it if a rotation was started, so the rotation resumes after the
 * view returns to a window.
 */
package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的公告栏：一行一条，按固定间隔由下往上切换到下一条，点击回调当前条的下标。
 */
public class SwitcherView extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private static final long ANIMATION_DURATION = 400L;

    private final List<String> mResources = new ArrayList<>();
    private int mCurrentIndex;
    private long mInterval;
    private boolean mRunning;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two lines nothing rotates and the task ends without reposting; a
            // later start posts it again.
            if (!mRunning || mResources.size() < 2) {
                return;
            }
            // Wraps around: with three lines, index 2 goes back to 0.
            mCurrentIndex = (mCurrentIndex + 1) % mResources.size();
            setText(mResources.get(mCurrentIndex));
            postDelayed(this, mInterval);
        }
    };

    public SwitcherView(Context context) {
        this(context, null);
    }

    public SwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher calls the factory once for each of its two child views, so both lines share
        // this look.
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#333333"));
            return tv;
        });
        // The new line enters from one own height below and the old one leaves one height upward,
        // both over 400 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            // Nothing is reported while the list is empty.
            if (mOnItemClickListener != null && !mResources.isEmpty()) {
                mOnItemClickListener.onItemClick(mCurrentIndex);
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    /**
     * Replaces the lines shown and starts over at the first one.
     */
    public void setResource(List<String> resources) {
        mResources.clear();
        if (resources != null) {
            mResources.addAll(resources);
        }
        mCurrentIndex = 0;
        // setCurrentText changes the line without playing the slide animations.
        setCurrentText(mResources.isEmpty() ? "" : mResources.get(0));
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Switches to the next line every interval milliseconds; a running rotation is restarted.
     */
    public void start(long interval) {
        mInterval = interval;
        // Removing first keeps a single chain of posted tasks, however often start is called.
        removeCallbacks(mSwitchTask);
        mRunning = true;
        postDelayed(mSwitchTask, mInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mSwitchTask);
            postDelayed(mSwitchTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSwitchTask);
        super.onDetachedFromWindow();
    }
}
