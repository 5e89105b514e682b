/*
 * Adds paging to a SwipeRefreshLayout that holds a ListView somewhere in its view tree. On the
 * first layout the list is found and given a scroll listener, and every scroll event runs
 * checkLoadMore. When loading is allowed and nothing is pending, checkLoadMore shows a footer row
 * and calls onLoadMore. mLoading then blocks further calls until the caller clears it with
 * setLoading(false) or setCanLoad(false).
 */
package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvidex.everyenjoy.library.widget.listener.OnLoadMoreListener;

/**
 * 下拉刷新 + 上拉加载：包着一个 ListView；列表滚到最后一项时（允许加载且不在刷新/加载中）显示“加载中”并回调 onLoadMore，
 * 数据到后由调用方 setLoading(false)。
 */
public class SwipeRefreshAndLoadLayout extends SwipeRefreshLayout {

    private ListView mListView;
    private View mFooterView;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mCanLoad;
    private boolean mLoading;
    private boolean mFooterAdded;
    /**
     * Starts idle so that checkLoadMore does nothing until the user actually scrolls.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public SwipeRefreshAndLoadLayout(Context context) {
        super(context);
    }

    public SwipeRefreshAndLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Looked up at layout time because the children exist by then; once the list is found, the
        // lookup is never repeated.
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        mScrollState = scrollState;
                        checkLoadMore();
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        checkLoadMore();
                    }
                });
            }
        }
    }

    /**
     * Depth-first search that returns the first ListView met in child order, or null.
     */
    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Loads more once the user has scrolled the list so that its last row shows.
     */
    private void checkLoadMore() {
        // The idle check stops onScroll calls caused by layout or data changes, rather than
        // touches, from starting a load.
        if (!mCanLoad || mLoading || isRefreshing() || mLoadMoreListener == null || mListView == null
                || mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        int count = mListView.getCount();
        // getCount includes header and footer rows. For example, with 20 rows and last visible
        // position 19, the last row shows and a load starts.
        if (count > 0 && mListView.getLastVisiblePosition() == count - 1) {
            // The flag is set before the listener runs, so scroll events during or after the
            // callback cannot start a second load.
            setLoading(true);
            mLoadMoreListener.onLoadMore();
        }
    }

    public void setLoadingListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    /**
     * Whether pulling down refreshes.
     */
    public void setIsRefresh(boolean isRefresh) {
        setEnabled(isRefresh);
    }

    /**
     * Whether reaching the end loads more; off when there is no further page.
     */
    public void setCanLoad(boolean canLoad) {
        this.mCanLoad = canLoad;
        if (!canLoad) {
            // Turning loading off also removes a footer that is showing.
            setLoading(false);
        }
    }

    /**
     * Shows or hides the "loading" row at the end of the list.
     */
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        // Before the list is found, only the flag is stored and no footer is added.
        if (mListView == null) {
            return;
        }
        if (loading) {
            if (mFooterView == null) {
                mFooterView = createFooterView();
            }
            if (!mFooterAdded) {
                // Added with no data and as not selectable, so tapping the footer selects nothing.
                mListView.addFooterView(mFooterView, null, false);
                mFooterAdded = true;
            }
        } else if (mFooterAdded) {
            mListView.removeFooterView(mFooterView);
            mFooterAdded = false;
        }
    }

    private View createFooterView() {
        Context context = getContext();
        // 12dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar);
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.GRAY);
        text.setPadding(padding, 0, 0, 0);
        footer.addView(text);
        return footer;
    }
}
