/*
 * Base class for a vertical list backed by a swipe recycler view. initViewAndData sets up the
 * layout manager, the data list and the adapter, then calls the subclass initView. The adapter is
 * built on the same data list that refreshData, addData and clearData change, and each change
 * notifies the adapter and calls complete() on the view. Refresh, load-more and the bottom view
 * start off; subclasses enable them.
 */
package com.melvidex.everyenjoy.tenement.fragment.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.databinding.FragmentRecyclerBinding;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * recycle view base fragment
 */
public abstract class RecyclerBaseFragment<T> extends BaseFragment<FragmentRecyclerBinding> implements SwipeRecyclerView.OnLoadListener {
    public SwipeRecyclerView content;
    public DefaultAdapter<T> adapter;
    /**
     * This list instance is handed to the adapter, so it is changed in place and never reassigned
     * after initList.
     */
    public List<T> data;

    @Override
    protected View getLoadingTargetView() {
        return content = getBinding().fragmentRecyclerView;
    }

    @Override
    protected void initViewAndData() {
        // initList runs first so that the subclass initView can use content, data and adapter.
        initList();
        initView();
    }

    protected void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content.getRecyclerView().setLayoutManager(layoutManager);
        // data must exist before createAdapter, which passes it to the adapter.
        data = new ArrayList<>();
        adapter = createAdapter();
        content.setAdapter(adapter);
        content.setRefreshEnable(false);
        content.setLoadMoreEnable(false);
        content.setHasBottom(false);
        content.setOnLoadListener(this);
    }

    protected DefaultAdapter<T> createAdapter() {
        return new DefaultAdapter<>(getContext(), data, getItemLayoutId(), getViewListener());
    }

    /**
     * Clears the rows and then appends newDatas, giving one notify for the whole replacement.
     */
    protected void refreshData(List<T> newDatas) {
        data.clear();
        addData(newDatas);
    }

    protected void clearData() {
        data.clear();
        adapter.notifyDataSetChanged();
        content.complete();
    }

    /**
     * Load-more and the bottom view turn on only for a full page of at least 10 rows; for example,
     * 7 rows or null turn both off.
     */
    protected void setBottomEnable(List<? extends T> newDatas) {
        content.setLoadMoreEnable(!(newDatas == null || newDatas.size() < 10));
        content.setHasBottom(!(newDatas == null || newDatas.size() < 10));
    }

    protected void addData(List<T> newDatas) {
        data.addAll(newDatas);
        adapter.notifyDataSetChanged();
        content.complete();
    }

    public abstract void initView();

    public abstract int getItemLayoutId();

    public abstract DefaultAdapterViewListener<T> getViewListener();

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
