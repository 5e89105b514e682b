/*
 * Wraps a ListView for pull-to-refresh. The list gets a header row that cannot be selected and
 * that holds a hidden LoadingLayout. Before a pull gesture starts, isReadyForPullStart and
 * isReadyForPullEnd report whether the list sits at its top or bottom edge. A pull-down refresh
 * moves its indicator into the header row and scrolls the wrapper back to 0, so the list stays
 * usable while loading; onReset hides the header again. The header indicator is created in
 * createRefreshableView, which must run before onRefreshing or onReset use it.
 */
package com.melvidex.everyenjoy.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView。
 * The list carries one header row, used to show the refresh indicator while a pull-down refresh
 * runs, so item click positions are one more than adapter positions.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /**
     * Indicator inside the header row; it stays null until createRefreshableView has run.
     */
    private LoadingLayout mListHeaderLoading;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        FrameLayout headerFrame = new FrameLayout(context);
        mListHeaderLoading = new LoadingLayout(context, true);
        // GONE keeps the header row at zero height until a pull-down refresh shows it.
        mListHeaderLoading.setVisibility(View.GONE);
        headerFrame.addView(mListHeaderLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerFrame.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added with isSelectable false, so the header row ignores clicks and selection but still
        // counts as list position 0.
        listView.addHeaderView(headerFrame, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // A list with no child views, such as an empty or not yet laid-out list, counts as being
        // at its top, so a pull can start.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // Position 0 is the header row, so the list is at its top only when that row is the first
        // one shown and has not scrolled up past the top padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        // getCount includes the header row; with 20 items it is 21, so the last position is 20.
        int count = listView.getCount();
        if (listView.getChildCount() == 0) {
            return true;
        }
        int lastVisible = listView.getLastVisiblePosition();
        // Example: with count 21 and last visible position 19, rows remain below and a pull-up
        // cannot start.
        if (lastVisible < count - 1) {
            return false;
        }
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted from the adapter position.
        View last = listView.getChildAt(lastVisible - listView.getFirstVisiblePosition());
        return last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    /**
     * A pull-down refresh hands its indicator to the list's header row, so the list can be
     * scrolled while it runs.
     */
    @Override
    protected void onRefreshing(boolean fromEnd) {
        // Only a pull-down refresh is handled here; a pull-up refresh keeps the base class's
        // indicator.
        if (!fromEnd) {
            mListHeaderLoading.refreshing();
            mListHeaderLoading.setVisibility(View.VISIBLE);
            // The header now shows the indicator, so the pulled-out area is scrolled away and
            // setSelection(0) brings the header row into view.
            smoothScrollTo(0);
            getRefreshableView().setSelection(0);
        }
    }

    @Override
    protected void onReset() {
        mListHeaderLoading.setVisibility(View.GONE);
        mListHeaderLoading.reset();
    }

    /**
     * Click positions passed to the listener include the header row, so adapter index = position -
     * 1.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
