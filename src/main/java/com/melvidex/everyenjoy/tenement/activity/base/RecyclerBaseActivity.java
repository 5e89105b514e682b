/*
 * Base for screens that show one vertical list from ActivityRefreshRecyclerBinding, with optional
 * header and footer views stacked above and below. Subclasses supply the row layout, the row
 * binder and initView. initList dereferences content, which is assigned only in
 * getLoadingTargetView, so that method must have run before initViewAndData. Refresh and load-more
 * start disabled and are switched on by setBottomEnable.
 */
package com.melvidex.everyenjoy.tenement.activity.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.databinding.ActivityRefreshRecyclerBinding;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseActivity<T> extends NewBaseActivity<ActivityRefreshRecyclerBinding> implements SwipeRecyclerView.OnLoadListener{

    public SwipeRecyclerView content;
    /**
     * The adapter wraps this list, so it must be mutated in place and never replaced.
     */
    public ArrayList<T> data;
    public DefaultAdapter<T> adapter;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;

    public abstract int getItemLayoutId();

    public abstract DefaultAdapterViewListener<T> getViewListener();

    public abstract void initView();

    @Override
    protected void initViewAndData() {
        topLayout = getBinding().activityRefreshRecyclerTop;
        bottomLayout = getBinding().activityRefreshRecyclerBottom;
        // initList runs before initView, so subclasses can already use data and adapter there.
        initList();
        initView();
    }

    protected void initList() {
        content.getRecyclerView().setLayoutManager(getLayoutManager());
        data = new ArrayList<>();
        adapter = createAdapter();
        content.setAdapter(adapter);
        content.setRefreshEnable(false);
        content.setLoadMoreEnable(false);
        content.setHasBottom(false);
        content.setOnLoadListener(this);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        return linearLayoutManager;
    }

    protected DefaultAdapter<T> createAdapter() {
        return new DefaultAdapter<>(this, data, getItemLayoutId(), getViewListener());
    }

    @Override
    protected View getLoadingTargetView() {
        content = getBinding().activityRefreshRecyclerList;
        return content;
    }

    protected void refreshData(List<? extends T> datas) {
        // Clears and appends in one pass; a null list just empties the screen.
        data.clear();
        addData(datas);
    }

    protected void clearData() {
        data.clear();
        adapter.notifyDataSetChanged();
        content.complete();
    }

    protected void addData(List<? extends T> datas) {
        if (datas != null) {
            // The adapter is notified and complete is called even when datas is null, so a loading
            // indicator still stops.
            data.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        content.complete();
    }

    protected void setBottomEnable(List<? extends T> datas) {
        // A page of ten or more items enables load-more and the footer; nine items or null
        // disables both.
        boolean isEnable = datas != null && datas.size() >= 10;
        content.setLoadMoreEnable(isEnable);
        content.setHasBottom(isEnable);
    }

    protected void addTopView(View child) {
        if (topLayout != null) {
            topLayout.addView(child);
        }
    }

    protected void addTopView(View child, int pos) {
        if (topLayout != null) {
            topLayout.addView(child, pos);
        }
    }

    protected void removeTopView() {
        if (topLayout != null) {
            topLayout.removeAllViews();
        }
    }

    protected void addBottomView(View child) {
        if (bottomLayout != null) {
            bottomLayout.addView(child);
        }
    }

    protected void addBottomView(View child, int pos) {
        if (bottomLayout != null) {
            bottomLayout.addView(child, pos);
        }
    }
}
