/*
 * Shows a paged, pull-to-refresh list of followed repair orders, loaded over HTTP ten items at a
 * time with the stored cookie. Pulling down reloads page 1 and pulling up fetches the next page.
 * Both paths go through pullData, whose callback either replaces or appends adapter data depending
 * on mCurrentNum. A failed load rolls the counter back. Refresh events from the event bus run
 * immediately while the screen is resumed, and otherwise are deferred to onResume through the
 * pause and shouldRefresh flags. Tapping a row opens the detail screen for that order.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStatisticalBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectionRepairsActivity extends NewBaseActivity<ActivityStatisticalBinding> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Assigned only inside getLoadingTargetView, so it stays null until the base class calls that
     * method; autoRefresh checks for this.
     */
    PullToRefreshListView listView;

    /**
     * One-based page index. It is advanced before a pull-up request and decremented again when
     * that request fails.
     */
    private int mCurrentNum = 1;
    private PlannedListAdapter listAdapter;
    /**
     * Together with shouldRefresh, this lets a refresh event that arrives while the screen is
     * paused be replayed once on resume.
     */
    private boolean pause;
    boolean shouldRefresh;

    @Override
    protected void initViewAndData() {
        setTitle("关注工单");
        setMidImg(R.drawable.icon_q_r);
        ((EnjoyApplication)getApplication()).setSortType("我的");
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        initAdapter();
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Posts event code 302 before the base class tears down, so it is sent while this activity
        // still exists.
        EventBus.getDefault().post(new EventCenter<>(302));
        super.onDestroy();
    }

    private void initAdapter() {
        listAdapter = new PlannedListAdapter(this, null);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions are offset by one from adapter indices, so tapping position 1 reads
            // adapter item 0.
            RepairList.ListBean bean = listAdapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("key.tenement.repair.id", bean.getId());
            bundle.putBoolean("isNoShow", true);
            Log.d("id", "" + bean.getId());
            // The name and mobile are passed only when the order carries no user object.
            if (bean.getUser() == null) {
                bundle.putString("userName", bean.getUserName());
                bundle.putString("mobile", bean.getMobile());
            }
            readyGo(NewRepairsDetailActivity.class, bundle);
        });
    }

    public void autoRefresh() {
        if (listView == null) {
            return;
        }
        // Resetting the page before fetching makes the response replace the list instead of
        // appending to it.
        mCurrentNum = 1;
        pullData();
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        autoRefresh();
    }

    private void pullData() {
        Trace.d("onListUrl -> https://shop.example/aapi/collect/maintains");
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/collect/maintains")
                .addParams("pageNo", mCurrentNum + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Returns the raw body text; JSON parsing happens later in onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the refresh indicator on failure too, otherwise the list would
                        // keep spinning.
                        listView.onRefreshComplete();
                        // A first-page failure shows the full error view. A later page only shows
                        // a toast and rolls back, so if page 3 fails, mCurrentNum returns to 2 and
                        // the next pull-up asks for 3 again.
                        if (mCurrentNum == 1) {
                            showError("");
                        } else {
                            showToastShort("加载失败");
                            mCurrentNum--;
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        restoreView();
                        listView.onRefreshComplete();
                        Trace.d("repairList -> " + response.toString());
                        RepairList repairList = GsonUtils.gsonToBean(response.toString(), RepairList.class);
                        // An error code of 0 means success; any other code is handled below like a
                        // network failure.
                        if (repairList.getErrCode() == 0) {
                            if (repairList.getList().size() > 0) {
                                setAdapter(repairList.getList());
                            } else {
                                // An empty first page clears stale rows. An empty later page keeps
                                // the existing rows, and mCurrentNum stays advanced.
                                if (mCurrentNum == 1) {
                                    listAdapter.clear();
                                }
                            }
                        } else {
                            if (mCurrentNum == 1) {
                                showError(repairList.getErrMsg());
                            } else {
                                showToastShort(repairList.getErrMsg());
                                mCurrentNum--;
                            }
                        }
                    }
                });
    }

    private void setAdapter(List<RepairList.ListBean> list) {
        // Page 1 replaces the adapter contents; any later page is appended.
        if (mCurrentNum == 1) {
            listAdapter.clearAddData(list);
        } else {
            listAdapter.addMoreDatas(list);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        autoRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances the page before the request; pullData's failure branches undo this.
        ++mCurrentNum;
        pullData();
    }

    @Override
    protected View getLoadingTargetView() {
        // Assigns listView as a side effect, which is what makes the list usable by the other
        // methods.
        return (listView = getBinding().activityStatisticalListView).getRefreshableView();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A refresh event while paused is only recorded, so no request is sent for a screen the
        // user cannot see.
        if (eventCenter.getEventCode() == TenementFragment.CODE_REFRESH) {
            if (!pause) {
                autoRefresh();
            } else {
                shouldRefresh = true;
            }
        }
        // Event 301 redraws the existing rows without reloading; the check skips it if it arrives
        // before the adapter exists.
        if (eventCenter.getEventCode() == 301) {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        // However many refresh events arrived while paused, only a single reload runs, and the
        // flag is then cleared.
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            autoRefresh();
            shouldRefresh = false;
        }
    }
}
