/*
 * Shows one of three task lists (待回访, 待评价, 待反馈), chosen by the int "index" in the launch bundle.
 * The index picks both the title and the URL from the title and requestUrls arrays. pullData loads
 * 10 items per page: autoRefresh resets mCurrentNum to 1, a pull-up increments it, and the
 * callback replaces the adapter's data on page 1 or appends otherwise. A failed first page shows
 * the error view, while a failed later page steps mCurrentNum back. TenementFragment.CODE_REFRESH
 * events reload the list, deferred through shouldRefresh until onResume if the screen is paused.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStatisticalBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.model.ToCompleteResult;

import java.util.List;

/**
 * 我的任务
 */
public class MissionActivity extends NewBaseActivity<ActivityStatisticalBinding> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    protected PullToRefreshListView listView;
    protected PlannedListAdapter listAdapter;
    /**
     * Picks the entry in both title and requestUrls; it must be 0 to 2, which initViewAndData
     * checks.
     */
    protected int index;
    /**
     * title and requestUrls each have three entries, and position n of one pairs with position n
     * of the other.
     */
    protected String[] title = new String[]{"待回访", "待评价", "待反馈"};
    protected String[] requestUrls = new String[]{
            "https://shop.example/aapi/toCallBackMaintains",
            "https://shop.example/aapi/toEvaluateMaintains",
            "https://shop.example/aapi/checkAllToComplainMaintain"};

    @Override
    protected void getBundleExtras(Bundle extras) {
        index = extras.getInt("index");
    }

    @Override
    protected View getLoadingTargetView() {
        // listView is assigned here rather than in initViewAndData, which uses it.
        listView = getBinding().activityStatisticalListView;
        return listView.getRefreshableView();
    }

    @Override
    protected void initViewAndData() {
        // An index of 3, for example, would read past both arrays, so the screen shows a toast and
        // closes instead.
        if (index < 0 || index >= title.length) {
            showToastShort("indexOutOf");
            finish();
            return;
        }
        ((EnjoyApplication) getApplication()).setSortType("我的");
        setTitle(getTitleStr());
        listView.setOnRefreshListener(this);
        // This mode enables pulling from both ends, so onPullUpToRefresh can page through the
        // list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        initAdapter();
        autoRefresh();
    }

    protected String getTitleStr() {
        return title[index];
    }

    protected void initAdapter() {
        listAdapter = new PlannedListAdapter(this, null);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter index is one less than the click position, so a tap reported as position
            // 1 reads item 0.
            RepairList.ListBean bean = listAdapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("key.tenement.repair.id", bean.getId());
            bundle.putBoolean("isNoShow", true);
            Log.d("id", bean.getId() + "");
            // With no user object on the order, name and mobile are passed directly to the detail
            // screen.
            if (null == bean.getUser()) {
                bundle.putString("userName", bean.getUserName());
                bundle.putString("mobile", bean.getMobile());
            }
            readyGo(NewRepairsDetailActivity.class, bundle);
        });
    }

    public void autoRefresh() {
        if (listView == null) {
            Trace.e("listView == null");
            return;
        }
        // Resets to the first page so setAdapter replaces the list rather than appending to it.
        mCurrentNum = 1;
        pullData();
    }

    protected int mCurrentNum = 1;

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        autoRefresh();
    }

    protected void pullData() {
        // The loading dialog shows for every page, including pull-up loads; both callbacks dismiss
        // it.
        showLoadingDialog();
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(requestUrls[index]).addParams("pageNo", String.valueOf(mCurrentNum))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<ToCompleteResult>(this, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, ToCompleteResult responeData) {
                        super.onFailed(errCode, errMsg, responeData);
                        listView.onRefreshComplete();
                        MissionActivity.this.dismissLoadingDialog();
                        // Page 1 failing shows the full error view. A later page failing rolls the
                        // counter back so the next pull-up retries it: a failed page 3 sets
                        // mCurrentNum to 2, and the next pull-up requests 3 again.
                        if (mCurrentNum == 1) {
                            MissionActivity.this.showError(TextUtils.isEmpty(responeData.getErrMsg()) ? "" : responeData.getErrMsg());
                        } else {
                            mCurrentNum--;
                            MissionActivity.this.showToastShort(TextUtils.isEmpty(responeData.getErrMsg()) ? "加载失败" : responeData.getErrMsg());
                        }
                    }

                    @Override
                    public void onSuccess(ToCompleteResult response, int id) {
                        listView.onRefreshComplete();
                        MissionActivity.this.dismissLoadingDialog();
                        List<RepairList.ListBean> lists = response.list;
                        // An empty page 1 clears the list; an empty later page leaves the current
                        // items unchanged.
                        if (lists != null && lists.size() > 0) {
                            MissionActivity.this.setAdapter(lists);
                        } else if (mCurrentNum == 1) {
                            MissionActivity.this.clearAdapter();
                        }
                        MissionActivity.this.restoreView();
                    }
                });
    }

    /**
     * Reads mCurrentNum at callback time: page 1 swaps in the new items, any other page appends
     * them.
     */
    protected void setAdapter(List<RepairList.ListBean> lists) {
        if (mCurrentNum == 1) {
            listAdapter.clearAddData(lists);
        } else {
            listAdapter.addMoreDatas(lists);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        autoRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The counter advances before the request; onFailed undoes this step if the page fails.
        mCurrentNum++;
        pullData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == TenementFragment.CODE_REFRESH) {
            if (!pause) {
                autoRefresh();
            } else {
                shouldRefresh = true;
            }
        }
        // Event 301 only redraws the existing rows and does not reload from the server.
        if (eventCenter.getEventCode() == 301) {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True between onPause and onResume; while set, refresh events are deferred instead of run.
     */
    private boolean pause;
    /**
     * Set by a refresh event that arrives while paused; onResume runs one autoRefresh and clears
     * it.
     */
    boolean shouldRefresh;

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            autoRefresh();
            shouldRefresh = false;
        }
    }

    protected void clearAdapter() {
        listAdapter.clear();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
