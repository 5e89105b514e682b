/*
 * Shows a paged list of activities for one of the user's gardens, and lets the user switch gardens
 * by tapping the title bar's right-hand text. initData picks the starting garden from the cached
 * user. After that, getActivities sends requests with the current page and garden. onRefresh
 * resets to page one and onLoadMore advances the page, and both append results to dataList, which
 * backs the adapter. A generation counter drops replies to requests made before the latest
 * refresh, so switching gardens mid-load cannot append the old garden's rows.
 */
package com.melvidex.everyenjoy.tenement.activity.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityActivitiesBinding;
import com.melvidex.everyenjoy.tenement.holder.activities.ActivitiesViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.ActivitiesResult;
import com.melvidex.everyenjoy.tenement.model.ActivityModel;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends NewBaseActivity<ActivityActivitiesBinding> implements OnToolsItemClickListener<ActivityModel>, SwipeRecyclerView.OnLoadListener {

    /**
     * One-based page number sent as pageNo; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int currentPage = 1;
    private DefaultAdapter<ActivityModel> adapter;
    private List<ActivityModel> dataList;
    private List<GardenBean> gardenBeanList;
    private List<String> gardenNames;

    private GardenBean nowGarden;
    /**
     * Row preselected in the garden dialog; updated whenever the user picks a row there.
     */
    private int chooseGardenIndex = 0;
    /**
     * Increased by every refresh; each request captures its value and its callbacks return early
     * once it has changed.
     */
    private int refreshGeneration = 0;

    /**
     * Assigned only in getLoadingTargetView, so that must have run before initViewAndData, which
     * dereferences it.
     */
    SwipeRecyclerView list;

    @Override
    protected void initViewAndData() {
        setTitle("活动");
        setMidImg(R.drawable.icon_q_r);
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(manager);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.qb_px_28), Color.WHITE));
        // The adapter holds dataList itself, so later addAll or clear calls on that list, followed
        // by notifyDataSetChanged, are what update the screen.
        adapter = new DefaultAdapter<>(this, dataList, R.layout.item_activity, new ActivitiesViewListener(this));
        list.setAdapter(adapter);
        list.setLoadMoreEnable(true);
        list.setRefreshEnable(true);
        list.setHasBottom(true);
        list.setOnLoadListener(this);
        initData();
    }

    private void initData() {
        gardenBeanList = new ArrayList<>();
        gardenNames = new ArrayList<>();
        UserResponse userResponse = ACacheUtil.getUser();
        // The first garden is the fallback, and any garden whose isDefault is "1" replaces it; if
        // several are flagged the last one wins. For gardens [A, B(default), C], nowGarden ends as
        // B.
        if (userResponse != null) {
            List<GardenBean> gardens = userResponse.getGardens();
            if (gardens != null) {
                // gardenBeanList and gardenNames are filled from the same list in the same order,
                // so a dialog row index maps straight to a garden.
                if (!gardens.isEmpty()) {
                    nowGarden = gardens.get(0);
                    gardenBeanList.addAll(gardens);
                }
                for (GardenBean g : gardens) {
                    gardenNames.add(g.getName());
                    if ("1".equals(g.getIsDefault())) {
                        nowGarden = g;
                    }
                }
            }
        }
        // With no cached user, no garden list or an empty one, nowGarden stays null and the screen
        // closes, since every request needs a garden id.
        if (nowGarden == null) {
            showToastShort("获取小区信息失败");
            finish();
        } else {
            setRightText(nowGarden.getName());
            // Only puts the list into its refreshing state; initData itself sends no request.
            list.setRefreshing(true);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        chooseGarden();
    }

    @Override
    public void onItemClick(int position, final ActivityModel item) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(item.id));
        bundle.putString("title", item.name);
        bundle.putString("image", item.image);
        readyGo(ActivityWebActivity.class, bundle);
    }

    /**
     * Requests one page of 10 for nowGarden at currentPage. Load-more and the bottom marker stay
     * on only when exactly 10 rows come back: 10 rows keeps paging open, while 7 or none closes
     * it.
     */
    private void getActivities() {
        final int generation = refreshGeneration;
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/activity1")
                .addParams("gardenId", String.valueOf(nowGarden.getId()))
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNo", String.valueOf(currentPage))
                .build()
                .execute(new BaseCallback<ActivitiesResult>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, ActivitiesResult response) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        // A null response falls back to a generic error text; otherwise the
                        // server's own message is shown.
                        showError(response == null ? "获取活动失败" : response.getErrMsg());
                        list.setLoadMoreEnable(response != null && response.list != null && response.list.size() == 10);
                        list.setHasBottom(response != null && response.list != null && response.list.size() == 10);
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(ActivitiesResult response, int id) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        restoreView();
                        // Rows are only appended here; emptying the list is left to onRefresh.
                        if (response.list != null && response.list.size() > 0) {
                            dataList.addAll(response.list);
                        } else {
                            // An empty later page just ends paging; the empty-state message
                            // appears only when the first page has nothing.
                            if (currentPage == 1) {
                                showNormal("暂无活动");
                            }
                        }
                        list.setLoadMoreEnable(response.list != null && response.list.size() == 10);
                        list.setHasBottom(response.list != null && response.list.size() == 10);
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The list is emptied before the request returns, and onSuccess appends to it. Replies to
        // requests made before this refresh are ignored, so a refresh never mixes old and new pages.
        refreshGeneration++;
        currentPage = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getActivities();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the request asks for the next unseen page.
        currentPage++;
        getActivities();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onReloadThe() {
        // Reloading from the error or empty view restarts from the first page.
        onRefresh();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void chooseGarden() {
        new AlertDialog.Builder(this)
                .setTitle("选择园区")
                .setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling ends any refresh or load indicator still showing and leaves
                        // the garden unchanged.
                        list.complete();
                        dialog.dismiss();
                    }
                })
                .setSingleChoiceItems(gardenNames.toArray(new String[]{""}), chooseGardenIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nowGarden = gardenBeanList.get(which);
                        chooseGardenIndex = which;
                        setRightText(nowGarden.getName());
                        // Refreshing increases the generation, so a request still running for the
                        // previous garden is ignored when it returns.
                        onRefresh();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected View getLoadingTargetView() {
        // Binds list here and returns it as the loading target view.
        list = getBinding().activityActivitiesList;
        return list;
    }
}
