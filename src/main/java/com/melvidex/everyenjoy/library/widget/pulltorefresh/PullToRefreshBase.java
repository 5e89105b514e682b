/*
 * Lays out a header LoadingLayout, the wrapped view and a footer LoadingLayout in a vertical
 * LinearLayout. Negative top and bottom padding keeps both indicators just outside the visible
 * area. onInterceptTouchEvent claims a vertical drag once the subclass reports the wrapped view at
 * its top, or at its bottom in BOTH mode. onTouchEvent then scrolls the whole container by half
 * the finger's travel, and pullEvent moves the state to RELEASE_TO_REFRESH once the indicator is
 * fully exposed. On release, setState either starts REFRESHING, which holds the indicator in view
 * and calls the listener until onRefreshComplete, or returns to RESET. All animated scrolling goes
 * through smoothScrollTo, which runs one animator at a time.
 */
package com.melvidex.everyenjoy.library.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 下拉刷新 / 上拉加载的容器：包着一个可滚动的视图（getRefreshableView），在它滚到顶（或底）后继续拉动时露出提示，
 * 拉够距离松手即回调监听并保持“刷新中”，直到调用 onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls are allowed.
     */
    public enum Mode {
        /**
         * Pull down from the top to refresh.
         */
        PULL_FROM_START,
        /**
         * Pull down to refresh, and pull up from the bottom to load more.
         */
        BOTH;

        /**
         * Only BOTH allows pulling up from the end.
         */
        boolean permitsPullFromEnd() {
            return this == BOTH;
        }
    }

    /**
     * Told which pull started a refresh.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * The content moves one pixel for every FRICTION pixels pulled.
     */
    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Whether the pull in progress is from the end (pull up) rather than the start.
     */
    private boolean mPullFromEnd;
    private State mState = State.RESET;
    /**
     * True from the move that passes the touch slop until the finger lifts; while it is set, every
     * event is intercepted.
     */
    private boolean mIsBeingDragged;
    /**
     * Y of the down event. Pull distance is always measured from here, so the slop travel counts
     * toward the pull.
     */
    private float mInitialMotionY;
    private float mLastMotionY;
    private float mLastMotionX;
    private ValueAnimator mScrollAnimator;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // Called from this constructor, so a subclass implementation runs before the subclass's
        // own field initializers.
        mRefreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // super.addView places the three children in order: header, then the wrapper taking all
        // remaining height by weight, then footer.
        super.addView(mHeaderLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(wrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the scrolling view this container wraps.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the wrapped view is at its very top, so a further pull down should refresh.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the wrapped view is at its very bottom, so a further pull up should load.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Called as a refresh starts, just before the listener is told.
     */
    protected void onRefreshing(boolean fromEnd) {
    }

    /**
     * Called when a refresh ends and the indicators are back at rest.
     */
    protected void onReset() {
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        // A null mode is ignored.
        if (mode != null && mode != mMode) {
            mMode = mode;
        }
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.mOnRefreshListener2 = listener;
    }

    private boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /**
     * Ends the refresh: the indicator slides away and pulling works again.
     */
    public final void onRefreshComplete() {
        // RESET scrolls back to zero and restores both indicators, whichever pull ended.
        if (mState != State.RESET) {
            setState(State.RESET);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // hide the indicators just outside the visible area
        post(() -> {
            // Posted so the indicators have been measured first. For example, a 60 px header gives
            // top padding -60, which hides it just above the content.
            int top = -mHeaderLayout.getHeight();
            int bottom = -mFooterLayout.getHeight();
            if (getPaddingTop() != top || getPaddingBottom() != bottom) {
                setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
            }
        });
    }

    private boolean isReadyForPull() {
        return isReadyForPullStart()
                || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The end of a gesture clears the drag and never intercepts.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // A drag in progress keeps the rest of the gesture in this view.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing, no new pull starts, so the wrapped view keeps receiving moves.
                if (isRefreshing()) {
                    // the content stays usable while refreshing
                    return false;
                }
                if (isReadyForPull()) {
                    float y = event.getY();
                    float dy = y - mLastMotionY;
                    float dx = Math.abs(event.getX() - mLastMotionX);
                    // A drag starts only when vertical travel beats both the touch slop and the
                    // horizontal travel, so sideways swipes stay with the content.
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > dx) {
                        // Moving down at the top pulls from the start; moving up at the bottom
                        // pulls from the end, which only BOTH mode allows.
                        if (dy >= 1f && isReadyForPullStart()) {
                            mLastMotionY = y;
                            mIsBeingDragged = true;
                            mPullFromEnd = false;
                        } else if (mMode.permitsPullFromEnd() && dy <= -1f && isReadyForPullEnd()) {
                            mLastMotionY = y;
                            mIsBeingDragged = true;
                            mPullFromEnd = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Nothing is consumed while refreshing, so the content keeps scrolling.
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    // Claims the gesture so that later moves arrive here when no child took the
                    // down event.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh starts only when released past the threshold with a listener set;
                    // any other release springs back.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener2 != null) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Moves the content with the finger and flips the hint once the indicator is fully shown.
     */
    private void pullEvent() {
        int newScroll;
        int itemDimension;
        if (mPullFromEnd) {
            // Half the finger travel, limited to the pull's direction. A pull down from y 100 to
            // 260 gives min(-160, 0) / 2 = -80, which scrolls the header 80 px into view; moving
            // back past the start gives 0.
            newScroll = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mFooterLayout.getHeight();
        } else {
            newScroll = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mHeaderLayout.getHeight();
        }
        // Limited to half the container height either way.
        int maximum = Math.round(getHeight() / FRICTION);
        newScroll = Math.max(-maximum, Math.min(maximum, newScroll));
        scrollTo(0, newScroll);
        if (newScroll != 0) {
            // With a 60 px header, scroll -40 keeps PULL_TO_REFRESH and -80 flips to
            // RELEASE_TO_REFRESH; dropping back under 60 returns to PULL_TO_REFRESH.
            // RELEASE_TO_REFRESH is entered only from PULL_TO_REFRESH.
            if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScroll)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScroll)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private LoadingLayout currentLayout() {
        return mPullFromEnd ? mFooterLayout : mHeaderLayout;
    }

    private void setState(State state) {
        // Stored first, so isRefreshing already reports true inside onRefreshing and the listener.
        mState = state;
        switch (state) {
            case RESET:
                smoothScrollTo(0);
                mHeaderLayout.reset();
                mFooterLayout.reset();
                onReset();
                break;
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
                currentLayout().refreshing();
                if (mPullFromEnd) {
                    // Holds the content scrolled so the active indicator stays fully visible while
                    // refreshing: positive for the footer, negative for the header.
                    smoothScrollTo(mFooterLayout.getHeight());
                } else {
                    smoothScrollTo(-mHeaderLayout.getHeight());
                }
                onRefreshing(mPullFromEnd);
                if (mOnRefreshListener2 != null) {
                    if (mPullFromEnd) {
                        mOnRefreshListener2.onPullUpToRefresh(this);
                    } else {
                        mOnRefreshListener2.onPullDownToRefresh(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls the content to show the indicator with this scroll value (negative for the header).
     */
    protected final void smoothScrollTo(int scrollValue) {
        // Cancelling first stops two animations from driving scrollTo at once.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        int current = getScrollY();
        if (current == scrollValue) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(current, scrollValue);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        // Each frame scrolls the whole container, moving header, content and footer together.
        mScrollAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        mScrollAnimator.start();
    }
}
