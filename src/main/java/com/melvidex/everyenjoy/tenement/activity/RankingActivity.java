/*
 * Shows a ranking list that comes either as a sales ranking or as a maintenance ranking, chosen by
 * a flag from the launching bundle. initView reads rankingTitle, so it relies on getBundleExtras
 * having filled the fields first. initView then titles the page, turns off paging and starts
 * requestData; pull-to-refresh and the reload action repeat the same request. One shared callback
 * replaces the whole list with whichever response field matches the mode. It shows a tap-to-retry
 * prompt when that list is empty or the request fails.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.home.NewHomeViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.home.RankingBean;
import com.melvidex.everyenjoy.tenement.model.lift.RankingListResult;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

//排行活动
public class RankingActivity extends RecyclerBaseActivity<RankingBean> {

    public static final String BUNDLE_KEY_IS_SALE = "BUNDLE_KEY_IS_SALE";
    public static final String BUNDLE_KEY_GARDEN_ID = "BUNDLE_KEY_GARDEN_ID";
    /**
     * Switches three things together: the endpoint, which response list is read, and whether the
     * row listener ranks items automatically.
     */
    private boolean mIsSale;
    private int mGardenId;
    private String rankingTitle; //排行标题
    /**
     * Sent only with the maintenance request; the sales request sends the garden id instead.
     */
    private int type;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_ranking;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    public DefaultAdapterViewListener<RankingBean> getViewListener() {
        // Automatic ranking is on only in maintenance mode, so mIsSale must be set before the
        // adapter asks for its listener.
        return new NewHomeViewListener(null, mIsSale).setAutoRank(!mIsSale);
    }

    @Override
    public void initView() {
        setTitle(rankingTitle + "排行");
        // All rows arrive in one response, so paging is off and onLoadMore stays empty; the sales
        // request asks for at most 10 rows.
        content.setLoadMoreEnable(false);
        content.setHasBottom(false);
        content.setRefreshEnable(true);
        requestData();
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        requestData();
    }

    private void requestData() {

        BaseCallback<RankingListResult> callback = new BaseCallback<RankingListResult>(this, this) {

            @Override
            public void onSuccess(RankingListResult response, int id) {
                List<RankingBean> list;
                // Sales mode reads response.list and maintenance mode reads
                // response.maintainRanks; the other field is ignored.
                if (mIsSale) {
                    list = response.list;
                } else {
                    list = response.maintainRanks;
                }
                // Clearing before adding makes a refresh replace the rows instead of appending
                // duplicates.
                restoreView();
                data.clear();
                data.addAll(list);
                adapter.notifyDataSetChanged();
                // Ends the pull-to-refresh indicator, which is also done on failure so it never
                // keeps spinning.
                content.complete();
                // An empty list still clears the old rows first, then covers them with the retry
                // prompt.
                if (list.size() == 0)
                    showNormal("暂无数据, 请点击重试");
            }

            @Override
            protected void onFailed(int errCode, String errMsg, RankingListResult response) {
                super.onFailed(errCode, errMsg, response);
                content.complete();
                // The server's error text is shown with a retry hint appended.
                showNormal(errMsg + ", 请点击重试");
            }
        };
        // Both requests send the stored Cookie header; sales mode queries by garden id with limit
        // 10, and maintenance mode queries by type.
        if (mIsSale) {
            OkHttpUtils.get(this)
                    .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                    .url("https://shop.service.example/aapi/getSklRankByGroup")
                    .addParams("gardenId", String.valueOf(mGardenId))
                    .addParams("limit", "10")
                    .build()
                    .execute(callback);
        } else {
            OkHttpUtils.get(this)
                    .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                    .url("https://shop.service.example/aapi/maintainRankByGroupLimit")
                    .addParams("type", String.valueOf(type))
                    .build()
                    .execute(callback);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to Bundle defaults: 0 for the ints, false for the flag and null
        // for the title, which would make the title read "null排行".
        type = extras.getInt("type");
        rankingTitle = extras.getString("title");
        mIsSale = extras.getBoolean(BUNDLE_KEY_IS_SALE);
        mGardenId = extras.getInt(BUNDLE_KEY_GARDEN_ID);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
