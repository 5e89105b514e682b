/*
 * Pages through the payment history of one fee, named by the "feeId" extra, into the base class's
 * list. requestData fetches page currentPage, ten rows at a time, and appends the rows to data;
 * onRefresh resets to page 1 and clears the list first, while onLoadMore advances the page. Each
 * reply decides whether more can be loaded, and an error view appears when the list ends up empty
 * or the request fails.
 */
package com.melvidex.everyenjoy.tenement.activity.fee;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.fee.FeeHistoryListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.fee.FeeHistory;
import com.melvidex.everyenjoy.tenement.model.fee.FeeHistoryResult;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

/**
 * 已缴费列表
 */

public class FeePayHistoryActivity extends RecyclerBaseActivity<FeeHistory> {

    /**
     * 1-based page number sent as pageNo; onRefresh resets it and onLoadMore increments it.
     */
    private int currentPage = 1;
    private String feeId;

    @Override
    public void initView() {
        setTitle("缴费历史");

        // Pull-to-refresh is always on; load-more is decided per response.
        content.setRefreshEnable(true);

        requestData();
    }

    private void requestData() {
        // Every page request sends the feeId read from the extras and a fixed pageSize of 10,
        // which the 10-row checks below rely on.
        OkHttpUtils.get(this).url("https://shop.tenement.example/aapi/payFeeDetailHistory")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("feeId", feeId)
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build().execute(new BaseCallback<FeeHistoryResult>(this, this) {
            @Override
            public void onSuccess(FeeHistoryResult response, int id) {
                restoreView();

                // Only a full page suggests more: 10 rows enable load-more and the bottom marker,
                // while 7 rows or a null list end paging.
                content.setLoadMoreEnable(response.list != null && response.list.size() == 10);
                content.setHasBottom(response.list != null && response.list.size() == 10);
                if (response.list != null) {
                    // Rows are appended, so a refresh must clear data before asking for page 1.
                    data.addAll(response.list);
                }
                adapter.notifyDataSetChanged();
                content.complete();

                // Shown only when nothing at all has been loaded, not when a later page comes back
                // empty.
                if (data == null || data.size() == 0) {
                    showError("暂无数据\n(点击刷新)");
                }
            }

            @Override
            protected void onFailed(int statusCode, String msg, FeeHistoryResult originResponse) {
                super.onFailed(statusCode, msg, originResponse);

                // A failure stops paging and replaces the list with a retry message.
                content.setLoadMoreEnable(false);
                content.setHasBottom(false);
                content.complete();
                showError("请求失败\n(点击刷新)");
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
    }

    @Override
    public DefaultAdapterViewListener<FeeHistory> getViewListener() {
        return new FeeHistoryListener();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        feeId = extras.getString("feeId");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // Reloading restarts from page 1 with an empty list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clearing and notifying before the request empties the list at once, so rows from old
        // pages never mix with page 1.
        data.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the call fetches the next page.
        currentPage++;
        requestData();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fee_history;
    }

}
