/*
 * Lists the child work orders of one parent order, fetched from the childMaintains endpoint 10 per
 * page into the inherited data list. The parent id arrives in the launch bundle under
 * KEY_PARENT_ID. onRefresh resets to page 1 and onLoadMore advances the page, and both call
 * requestData. The requestData callback merges the response into data, then updates the refresh
 * and load-more state of content. Tapping a row opens NewRepairsDetailActivity for that order.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.holder.repair.GeneralRepairViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

/**
 * 子工单
 */
public class ChildListActivity extends RecyclerBaseActivity<RepairList.ListBean> implements OnToolsItemClickListener<RepairList.ListBean> {
    /**
     * The caller must put the parent id here as an int; Bundle.getInt returns 0 when the key is
     * absent.
     */
    public static final String KEY_PARENT_ID = "key.child.parent.id";
    private int parentId;
    /**
     * One-based page number sent as pageNo; onRefresh or onLoadMore sets it before each request.
     */
    private int currentPage;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_tenement;
    }

    @Override
    public DefaultAdapterViewListener<RepairList.ListBean> getViewListener() {
        return new GeneralRepairViewListener<>(this);
    }

    @Override
    public void onItemClick(int position, RepairList.ListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("key.tenement.repair.id", bean.getId());
        bundle.putBoolean("isNoShow", true);
        Log.d("id", bean.getId() + "");
        // With no user object on the order, name and mobile are passed directly so the detail
        // screen still has them.
        if (null == bean.getUser()) {
            Trace.d("null == bean.getUser()");
            bundle.putString("userName", bean.getUserName());
            bundle.putString("mobile", bean.getMobile());
        }
        readyGo(NewRepairsDetailActivity.class, bundle);
    }

    @Override
    public void initView() {
        content.getRecyclerView().addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted)
                        .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));

        content.setRefreshEnable(true);
        content.setRefreshing(true);
    }

    private void requestData() {
        OkHttpUtils.get(ChildListActivity.this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/childMaintains")
                .addParams("parentId", String.valueOf(parentId))
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNo", String.valueOf(currentPage))
                .build()
                .execute(new BaseCallback<RepairList>(ChildListActivity.this, ChildListActivity.this) {
                    @Override
                    public void onSuccess(RepairList response, int id) {
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1)
                            ChildListActivity.this.data.clear();
                        // An empty later page rolls the counter back, so the next load-more asks
                        // for that page again. Example: page 3 comes back empty, currentPage drops
                        // from 3 to 2, and the next onLoadMore requests 3 once more.
                        if ((response.getList() == null || response.getList().size() == 0) && currentPage > 1) {
                            currentPage--;
                        }
                        // A full page of 10 is treated as a sign more may follow. A page of 7, or
                        // a null list, turns off both the bottom view and load-more.
                        ChildListActivity.this.content.setHasBottom(response.getList() != null && response.getList().size() == 10);
                        ChildListActivity.this.content.setLoadMoreEnable(response.getList() != null && response.getList().size() == 10);
                        if (response.getList() != null)
                            ChildListActivity.this.data.addAll(response.getList());
                        ChildListActivity.this.content.complete();
                        ChildListActivity.this.adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Completing here as well stops the refresh indicator whenever the loading dialog closes,
        // not only on the success path.
        content.complete();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Assumes extras is non-null; a missing parent id key yields 0.
        parentId = extras.getInt(KEY_PARENT_ID);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }
}
