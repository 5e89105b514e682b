/*
 * A SwipeRefreshLayout wraps a RecyclerView, with a footer TextView laid over the bottom and an
 * optional empty view. Pulling down calls onRefresh and scrolling to the bottom calls loadMore;
 * both forward to the OnLoadListener. The mLoadingMore flag and the refresh spinner keep the two
 * from overlapping. The caller must call complete when data arrives, which clears both and checks
 * emptiness again. An adapter data observer keeps the empty view in step with the item count.
 */
package com.melvidex.everyenjoy.tenement.widget.swiperecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.footerView.FooterViewListener;

/**
 * 下拉刷新、上拉加载更多的列表。
 * 刷新与加载结束后调用 {@link #complete()}；{@link #setRefreshing(boolean)} 传 true 时立即触发一次刷新。
 */
public class SwipeRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    /**
     * A child of this FrameLayout, not an adapter row, so it floats over the list's bottom edge
     * and works with any adapter.
     */
    private final FooterView mFooterView;
    /**
     * Supplied by the caller; this class only switches its visibility.
     */
    private View mEmptyView;
    private RecyclerView.Adapter<?> mAdapter;
    private OnLoadListener mListener;
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    private boolean mLoadMoreEnable = true;
    private boolean mHasBottom = true;
    /**
     * True from loadMore until complete or onRefresh; while set, further load-more triggers are
     * ignored.
     */
    private boolean mLoadingMore;

    /**
     * Watches only the callbacks that can change the item count; changed-range and moved-range
     * events keep the count the same.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(this);
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFooterView = new FooterView(context);
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerParams.gravity = Gravity.BOTTOM;
        addView(mFooterView, footerParams);
        mFooterView.setVisibility(GONE);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls (dy > 0) that reach the bottom. A list too short
                // to scroll never gets such a scroll, so it never loads more by itself.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // Unregisters from the previous adapter so it no longer updates the empty view.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        // Applied again here because the layout manager may have become a GridLayoutManager after
        // setSpanSizeLookup was called.
        applySpanSizeLookup();
        checkEmpty();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mListener = listener;
    }

    /**
     * 是否可以下拉刷新
     */
    public void setRefreshEnable(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    /**
     * 是否可以上拉加载更多
     */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /**
     * 是否显示底部“加载中”提示
     */
    public void setHasBottom(boolean hasBottom) {
        mHasBottom = hasBottom;
        // Only hides the footer; passing true shows nothing until the next loadMore.
        if (!hasBottom) {
            mFooterView.setVisibility(GONE);
        }
    }

    /**
     * 显示刷新圈；为 true 时同时触发 {@link OnLoadListener#onRefresh()}
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
        if (refreshing) {
            // Calls onRefresh directly because SwipeRefreshLayout does not notify its listener
            // when setRefreshing is called from code.
            onRefresh();
        }
    }

    /**
     * 列表为空时显示的视图
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /**
     * 网格布局时各项所占列数；布局管理器之后才设为 GridLayoutManager 的，在设置 adapter 时补上
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        applySpanSizeLookup();
    }

    private void applySpanSizeLookup() {
        if (mSpanSizeLookup != null && mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanSizeLookup(mSpanSizeLookup);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh takes over from any pending load-more: the flag and footer are cleared so a
        // later bottom scroll can load again.
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
        if (mListener != null) {
            mListener.onRefresh();
        } else {
            // With no listener nobody would call complete, so the spinner is stopped at once.
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void loadMore() {
        // Skipped when load-more is disabled, a load is already pending, a refresh is running, or
        // there is no listener.
        if (!mLoadMoreEnable || mLoadingMore || mRefreshLayout.isRefreshing() || mListener == null) {
            return;
        }
        mLoadingMore = true;
        if (mHasBottom) {
            mFooterView.onLoadingMore();
        }
        mListener.onLoadMore();
    }

    /**
     * 刷新或加载更多结束
     */
    public void complete() {
        mRefreshLayout.setRefreshing(false);
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView == null) {
            return;
        }
        // A missing adapter counts as empty.
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    /**
     * 刷新与加载更多回调
     */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 列表底部提示
     */
    private static class FooterView extends TextView implements FooterViewListener {

        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setBackgroundColor(Color.parseColor("#F2FFFFFF"));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
        }

        @Override
        public void onLoadingMore() {
            setText("正在加载...");
            setVisibility(VISIBLE);
        }

        @Override
        public void onNetChange(boolean showNoNetWork) {
            setText(showNoNetWork ? "网络不可用" : "");
            setVisibility(showNoNetWork ? VISIBLE : GONE);
        }

        @Override
        public void onError(CharSequence msg) {
            setText(msg);
            setVisibility(VISIBLE);
        }

        @Override
        public void onNoMore(CharSequence msg) {
            setText(msg);
            setVisibility(VISIBLE);
        }
    }
}
