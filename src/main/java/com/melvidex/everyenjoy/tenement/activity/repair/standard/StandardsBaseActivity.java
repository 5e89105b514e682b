/*
 * Abstract base for screens that list standards. It owns the data list and a DefaultAdapter over
 * it, sets up the SwipeRecyclerView, and leaves fetching and row binding to subclasses.
 * initViewAndData creates the list if needed, configures the view, then calls requestData once.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStandardsBinding;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

public abstract class StandardsBaseActivity extends NewBaseActivity<ActivityStandardsBinding> {

    protected DefaultAdapter<StandardModel> adapter;
    protected List<StandardModel> data;
    protected int currentPage = 1;
    /**
     * Assigned only in getLoadingTargetView, so initList depends on that method having run first.
     */
    SwipeRecyclerView list;

    protected void initViewAndData() {
        // Kept if already set, so a subclass can supply its own list before setup.
        if (data == null) data = new ArrayList<>();
        initList();

        requestData();
    }

    protected void initList() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(manager);
        // The adapter is given the data list object itself; subclasses refill that same list and
        // call notifyDataSetChanged on adapter.
        list.setAdapter(adapter = new DefaultAdapter<>(
                this,
                data,
                getItemLayoutId(),
                getViewListener()
        ));
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // Load-more, the footer and refresh all start off; subclasses switch on what they need
        // after calling super.
        list.setLoadMoreEnable(false);
        list.setHasBottom(false);
        list.setRefreshEnable(false);
    }

    @Override
    protected View getLoadingTargetView() {
        list = getBinding().activityStandardsList;
        return list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Default row layout; StandardsActivity overrides it.
     */
    protected int getItemLayoutId() {
        return R.layout.item_standard;
    }

    protected abstract void requestData();

    protected abstract DefaultAdapterViewListener<StandardModel> getViewListener();

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
