/*
 * Shows a paged pull-to-refresh list of repair orders for one of four categories within a date
 * range, fetched with GET from the address that getUrl returns. The index extra picks both the
 * title and the type parameter, and dateFrom and dateTo bound the query. mCurrentNum tracks the
 * page: autoRefresh and pull-down reset it to 1 and replace the rows, pull-up increments it and
 * appends, and a failed later page rolls it back. Bus events either reload the list, deferred
 * while paused, or only redraw it.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.os.Bundle;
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
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStatisticalBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StatisticalActivity extends NewBaseActivity<ActivityStatisticalBinding> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * The index extra selects the title from this array, and the array's length bounds which
     * indexes are accepted.
     */
    protected String[] title = {"报单", "接单", "待处理", "有效工单"};
    protected int index;

    protected PullToRefreshListView listView;
    protected PlannedListAdapter listAdapter;
    /**
     * One-based page number, sent as pageNo.
     */
    protected int mCurrentNum = 1;

    protected String dateFrom;
    protected String dateTo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, so a missing index opens the first
        // category.
        index = extras.getInt("index");
        dateFrom = extras.getString("dateFrom");
        dateTo = extras.getString("dateTo");
    }

    @Override
    protected void initViewAndData() {
        // An index outside 0 to 3 shows a toast and closes the activity instead of reading past
        // the end of title.
        if (index >= 0 && index < title.length) {
            ((EnjoyApplication) getApplication()).setSortType("我的");
            setTitle(getTitleStr());
            listView.setOnRefreshListener(this);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // Adds equal left and right padding of the qb_px_40 dimension to the inner ListView.
            listView.getRefreshableView().setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0);
            initAdapter();
            autoRefresh();
            setMidImg(R.drawable.icon_q_r);
        } else {
            showToastShort("indexOutOf");
            finish();
        }
    }

    /**
     * Subclasses can override this and getUrl to reuse the same screen with another title and
     * endpoint.
     */
    protected String getTitleStr() {
        return title[index];
    }

    @Override
    protected void onDestroy() {
        // Event 302 is posted each time this screen is destroyed, before the base class teardown
        // runs.
        EventBus.getDefault().post(new EventCenter<>(302));
        super.onDestroy();
    }

    protected void initAdapter() {
        listAdapter = new PlannedListAdapter(this, null);
        listView.setAdapter(listAdapter);

        // the list view's header occupies position 0
        listView.setOnItemClickListener((adapterView, v, position, l) -> {
            RepairList.ListBean listBean = listAdapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("key.tenement.repair.id", listBean.getId());
            bundle.putBoolean("isNoShow", true);
            Log.d("id",listBean.getId()+"");
            // The contact name and mobile are passed on separately only when the order has no user
            // object attached.
            if (listBean.getUser() == null) {
                bundle.putString("userName", listBean.getUserName());
                bundle.putString("mobile", listBean.getMobile());
            }
            readyGo(NewRepairsDetailActivity.class, bundle);
        });
    }

    public void autoRefresh() {
        if (listView == null) {
            Trace.e("listView == null");
            return;
        }
        // Resetting to page 1 makes setAdapter replace the rows instead of appending them.
        mCurrentNum = 1;
        pullData();
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        autoRefresh();
    }

    protected void pullData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(getUrl())
                .addParams("type", index + 1 + "")
                .addParams("startDate", dateFrom)
                .addParams("endDate", dateTo)
                .addParams("pageNo", "" + mCurrentNum)
                .addParams("pageSize", "10")
                .build()
                .execute(new BaseCallback<RepairList>(this, this) {
                    @Override
                    protected void onFailed(int errCodeInner, String errMsg, RepairList response) {
                        super.onFailed(errCodeInner, errMsg, response);
                        listView.onRefreshComplete();
                        // A failed first page shows the error view. A failed later page only
                        // undoes the increment from onPullUpToRefresh, so the next pull-up asks
                        // for the same page again.
                        if (mCurrentNum == 1) {
                            showError("");
                        } else {
                            mCurrentNum -= 1;
                        }
                    }

                    @Override
                    public void onSuccess(RepairList response, int id) {
                        listView.onRefreshComplete();
                        // A non-zero errCode is handled like a failure: the error view on page 1,
                        // otherwise a toast, a page rollback and restoreView.
                        if (response.getErrCode() != 0) {
                            if (mCurrentNum == 1) {
                                showError(response.getErrMsg());
                            } else {
                                showToastShort(response.getErrMsg());
                                mCurrentNum -= 1;
                                restoreView();
                            }
                        } else {
                            // An empty later page keeps the loaded rows and does not roll the
                            // counter back. For example, if page 3 is empty, mCurrentNum stays at
                            // 3 and the next pull-up requests page 4. Only an empty first page
                            // clears the adapter and shows the empty view.
                            if (response.getList().size() > 0) {
                                setAdapter(response.getList());
                                restoreView();
                            } else {
                                if (mCurrentNum == 1) {
                                    listAdapter.clear();
                                    showEmpty();
                                }
                            }
                        }
                    }
                });
    }

    protected void setAdapter(List<RepairList.ListBean> list) {
        // Page 1 replaces the adapter's data; later pages are appended.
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
        // The page is advanced before the request, and the failure paths decrement it again.
        mCurrentNum += 1;
        pullData();
    }

    @Override
    protected View getLoadingTargetView() {
        // The only place listView is assigned, so initViewAndData and autoRefresh depend on this
        // having run.
        listView = getBinding().activityStatisticalListView;
        return listView.getRefreshableView();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // While the screen is visible the refresh runs at once. While it is paused, only
        // shouldRefresh is set, and onResume consumes it.
        if (eventCenter.getEventCode() == TenementFragment.CODE_REFRESH) {
            if (!pause) {
                autoRefresh();
            } else {
                shouldRefresh = true;
            }
        }
        // Event 301 redraws the current rows without fetching anything.
        if (eventCenter.getEventCode() == 301) {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True between onPause and onResume; it decides whether a refresh event reloads now or later.
     */
    private boolean pause;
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

    /**
     * Endpoint for the GET in pullData; subclasses may return another one.
     */
    protected String getUrl() {
        return "https://api.example/aapi/maintainCountList";
    }

}
