/*
 * Base for list screens with pull-to-refresh and load-more. Subclasses supply fillData, which
 * fetches one page, and clearAdapter, which drops the shown rows. A refresh resets mCurrentNum to
 * 1, clears the rows, re-enables loading and fetches. A load-more only calls fillData again, so
 * fillData must advance mCurrentNum itself after each page.
 */
package com.melvidex.everyenjoy.tenement.activity.refreshlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.widget.SwipeRefreshAndLoadLayout;
import com.melvidex.everyenjoy.library.widget.listener.OnLoadMoreListener;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRefreshListBinding;

/**
 * 列表控件的上下拉刷新界面
 */
public abstract class RefreshListActivity extends NewBaseActivity<ActivityRefreshListBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    protected ListView listView;
    protected SwipeRefreshAndLoadLayout layoutRefresh;

    /**
     * Number of the next page to fetch. It starts at 1 and is reset to 1 by every refresh.
     */
    protected int mCurrentNum = 1;

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        restoreView();
        autoRefresh();
    }

    @Override
    protected void initViewAndData() {
        layoutRefresh.setOnRefreshListener(this);
        layoutRefresh.setLoadingListener(this);
        layoutRefresh.setIsRefresh(true);
        layoutRefresh.setCanLoad(true);
        autoRefresh();
    }

    /**
     * 主动刷新
     */
    protected void autoRefresh() {
        // Posting to the layout's queue shows the spinner and starts onRefresh after the current
        // call returns.
        layoutRefresh.post(() -> {
            layoutRefresh.setRefreshing(true);
            onRefresh();
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * The list and refresh layout are bound here. initViewAndData uses layoutRefresh, so this must
     * have run before it.
     */
    @Override
    protected View getLoadingTargetView() {
        listView = getBinding().listView;
        layoutRefresh = getBinding().layoutRefresh;
        return layoutRefresh;
    }


    /**
     * 列表数据加载 一页
     * 请求最新数据一页，完事后手动调用mCurrentNum+=1
     * mCurrentNum为初始化为1
     */
    protected abstract void fillData();


    /**
     * 清空原有数据
     */
    protected abstract void clearAdapter();

    @Override
    public void onLoadMore() {
        fillData();
    }

    /**
     * 请求最新数据
     */
    @Override
    public void onRefresh() {
        mCurrentNum = 1;
        clearAdapter();
        layoutRefresh.setCanLoad(true);
        fillData();
    }
}
