/*
 * Shows a paged, pull-to-refresh list of repair orders from the selectUnqualifiedMaintains
 * request, ten per page. initViewAndData uses listView directly, so it relies on
 * getLoadingTargetView having assigned it first. autoRefresh resets to page 1 and pullData loads;
 * pull-up raises mCurrentNum and loads the next page, and failures on later pages lower it again.
 * Tapping a row opens CheckRepairDetailActivity. Refresh events that come while the screen is
 * paused are held in shouldRefresh until onResume, and onDestroy posts event 302.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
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
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStatisticalBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * Description:不合格工单 列表
 * <p>
 */
public class UnqualifiedListActivity extends NewBaseActivity<ActivityStatisticalBinding> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Assigned only in getLoadingTargetView.
     */
    protected PullToRefreshListView listView;
    protected PlannedListAdapter listAdapter;
    /**
     * 1-based page number sent as pageNo; setAdapter replaces the rows on page 1 and appends on
     * any later page.
     */
    protected int mCurrentNum = 1;
    protected String dateFrom, dateTo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        dateFrom = extras.getString("dateFrom");//开始日期
        dateTo = extras.getString("dateTo");//结束日期
    }

    @Override
    protected void initViewAndData() {
        ((EnjoyApplication) getApplication()).setSortType("我的");
        setTitle("不合格工单");
        listView.setOnRefreshListener(this);
        // BOTH allows pull-down refresh and pull-up paging; onSuccess may narrow it after an empty
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        initAdapter();
        autoRefresh();
        findViewById(R.id.activity_statistical_state_icon).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Event 302 goes out before teardown so other subscribers can react to this screen
        // closing.
        EventBus.getDefault().post(new EventCenter(302));
        super.onDestroy();
    }

    protected void initAdapter() {
        // Starts with no rows; pullData fills it.
        listAdapter = new PlannedListAdapter(this, null);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The offset of 1 turns the list's click position into an adapter index, so position 1
            // selects item 0.
            RepairList.ListBean bean = listAdapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("key.tenement.repair.id", bean.getId());
            // Name and mobile are sent separately only when the row has no user object.
            if (bean.getUser() == null) {
                bundle.putString("userName", bean.getUserName());
                bundle.putString("mobile", bean.getMobile());
            }
            // The detail screen gets the random inspection id as a string under "id", and is
            // opened as complete and not the user's own.
            bundle.putString("id", String.valueOf(bean.getRandomInspectionMaintainId()));
            bundle.putBoolean("isComplete", true);
            bundle.putBoolean("isMine", false);
            readyGo(CheckRepairDetailActivity.class, bundle);
        });
    }

    public void autoRefresh() {
        // Guards calls that come before the list view is bound, such as an early refresh event.
        if (listView == null) {
            Trace.e("listView == null");
            return;
        }
        // Back to page 1 so setAdapter replaces the rows instead of appending.
        mCurrentNum = 1;
        pullData();
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // Reloading from the error view starts again at page 1.
        autoRefresh();
    }

    protected void pullData() {
        Trace.d("onListUrl -> https://service.example/aapi/selectUnqualifiedMaintains");
        // Sends the stored Cookie header and a fixed page size of 10.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://service.example/aapi/selectUnqualifiedMaintains")
                .addParams("pageNo", mCurrentNum + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new BaseCallback<RepairList>(this, this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UnqualifiedListActivity.this.listView.onRefreshComplete();
                        // A failed first page shows the error view; a failed later page keeps the
                        // rows and steps back, so if page 3 fails mCurrentNum returns to 2 and the
                        // next pull-up asks for 3 again.
                        if (mCurrentNum == 1) {
                            showError("");
                        } else {
                            showToastShort("加载失败");
                            mCurrentNum--;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(RepairList result, int id) {
                        restoreView();
                        // A non-empty page keeps BOTH; an empty one allows only pull-down, which
                        // stops pull-up paging until a later non-empty response sets BOTH again.
                        listView.setMode(result.getList() != null && result.getList().size() > 0 ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                        if (result.getList() != null && result.getList().size() > 0) {
                            setAdapter(result.getList());
                        } else if (mCurrentNum == 1) {
                            listAdapter.clear();
                        }
                        UnqualifiedListActivity.this.listView.onRefreshComplete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, RepairList result) {
                        super.onFailed(errCode, errMsg, result);
                        // Same split as onError: error view on page 1, otherwise step back a page;
                        // the message shown comes from the result object.
                        if (mCurrentNum == 1) {
                            showError(result.getErrMsg());
                        } else {
                            mCurrentNum--;
                        }
                        listView.onRefreshComplete();
                    }
                });
    }

    protected void setAdapter(List<RepairList.ListBean> data) {
        if (mCurrentNum == 1) {
            listAdapter.clearAddData(data);
        } else {
            listAdapter.addMoreDatas(data);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        autoRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Raised before the request; the failure handlers undo it.
        mCurrentNum++;
        pullData();
    }

    @Override
    protected View getLoadingTargetView() {
        // Also stores the list view in the field that the rest of the class uses.
        listView = getBinding().activityStatisticalListView;
        return listView;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A refresh event while paused is put off and not dropped.
        if (eventCenter.getEventCode() == TenementFragment.CODE_REFRESH) {
            if (!pause) {
                autoRefresh();
            } else {
                shouldRefresh = true;
            }
        }
        // Event 301 only redraws the current rows, with no network request.
        if (eventCenter.getEventCode() == 301) {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set when a refresh event comes while paused; onResume uses it and clears it.
     */
    boolean shouldRefresh;
    /**
     * True between onPause and onResume.
     */
    private boolean pause;

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        // However many refresh events came while paused, this runs only one reload.
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            autoRefresh();
            shouldRefresh = false;
        }
    }
}
