/*
 * Shows a paged list of fee reminder records for the user and room given in the extras. It loads
 * ten rows per request from the userLevyFeesRecord endpoint, sending the saved cookie. requestData
 * is the single loader: initView makes the first call, onLoadMore advances currentPage before
 * calling it, and onRefresh empties the shared data list and resets to page one first. Each
 * success appends to data, so the list holds every page fetched since the last refresh. The right
 * button opens the edit screen with the same three extras.
 */
package com.melvidex.everyenjoy.tenement.activity.fee;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.fee.FeeTipListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.fee.FeeTip;
import com.melvidex.everyenjoy.tenement.model.fee.FeeTipResult;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

/**
 * @desc : 催费记录
 */
public class FeeTipRecordActivity extends RecyclerBaseActivity<FeeTip> {
    /**
     * 1-based page number sent as pageNo; reset to 1 on refresh and raised by one on each
     * load-more.
     */
    private int currentPage = 1;

    private int userId;
    private int roomId;
    private int index;

    @Override
    public void initView() {
        setTitle("催费记录");
        setRightText("记录");
        content.setRefreshEnable(true);
        requestData();
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/userLevyFeesRecord")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("userId", String.valueOf(userId))
                .addParams("roomId", String.valueOf(roomId))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<FeeTipResult>(this, this) {
                    @Override
                    public void onSuccess(FeeTipResult result, int id) {
                        restoreView();
                        // A page of exactly 10 rows is taken to mean more may follow. With 10
                        // rows, load-more and the bottom footer are on; with 7 rows or a null
                        // list, both are turned off, marking the last page.
                        content.setLoadMoreEnable(result.list != null && result.list.size() == 10);
                        content.setHasBottom(result.list != null && result.list.size() == 10);
                        if (result.list != null) data.addAll(result.list);
                        adapter.notifyDataSetChanged();
                        content.complete();

                        // Checked after appending, so the empty notice appears only when no page
                        // so far has produced rows, not when a later page comes back empty.
                        if (data == null || data.size() == 0) showError("暂无数据\n(点击刷新)");
                    }

                    @Override
                    protected void onFailed(int errCode, String msg, FeeTipResult result) {
                        super.onFailed(errCode, msg, result);
                        // Turning off load-more here stops the list from asking for further pages
                        // after an error until the user refreshes.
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
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("roomId", roomId);
        bundle.putInt("index", index);
        readyGo(FeeTipEditActivity.class, bundle);
    }

    @Override
    public DefaultAdapterViewListener<FeeTip> getViewListener() {
        return new FeeTipListener();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fee_tip;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt yields 0 for a missing key, so absent extras send userId or roomId as 0.
        userId = extras.getInt("userId");
        roomId = extras.getInt("roomId");
        index = extras.getInt("index");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // Any event with this code puts the list into its refreshing state; other codes are
        // ignored.
        if (code == 7000) {
            content.setRefreshing(true);
        }
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clearing before the request keeps page-one results from being appended after the old
        // rows.
        data.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }
}
