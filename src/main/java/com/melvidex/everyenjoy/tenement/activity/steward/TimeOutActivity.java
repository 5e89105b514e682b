/*
 * Shows a paged pull-to-refresh list of repair orders filtered by conditions chosen in a
 * TimeOutConditionDialog, fetched by posting a JSON body. The dialog's init-finished and confirm
 * callbacks, a sort change, pull-down, a reload and the refresh event all go through autoRefresh,
 * which resets to page 1 and requests with the dialog's chosen list. Pull-up requests the next
 * page and appends it, and a page shorter than 10 rows switches the list to pull-down only.
 * autoRefresh does nothing until getLoadingTargetView has set listView and onViewInit has created
 * the dialog.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.SortBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStatisticalBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionPost;
import com.melvidex.everyenjoy.tenement.widget.bottommenu.TimeOutConditionDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeOutActivity extends SortBaseActivity<ActivityStatisticalBinding> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView listView;
    private PlannedListAdapter listAdapter;
    /**
     * One-based page number, sent as pageNo.
     */
    private int mCurrentNum = 1;

    private TimeOutConditionDialog conditionDialog;

    @Override
    protected void onSortSelect(int viewType, String sort) {
        autoRefresh();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onViewInit() {
        // Uses the same title entry as steward service position 4.
        setTitle(AppConstant.serviceNameResIds[4]);

        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        initAdapter();

        setRightImg(R.drawable.icon_settings);
        initDialog();
        setMidImg(R.drawable.icon_q_r);
    }

    private void initDialog() {
        // Created only once, so later calls keep the existing dialog and its selections.
        if (conditionDialog == null) {
            conditionDialog = new TimeOutConditionDialog(this, new TimeOutConditionDialog.TimeOutDialogListener() {
                @Override
                public void onConfirm(List<TimeOutConditionPost> list) {
                    autoRefresh();
                }

                @Override
                public void onInitFinish(List<TimeOutConditionPost> list) {
                    autoRefresh();
                }
            });
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // conditionDialog is created in onViewInit, so it exists by the time the right button can
        // be clicked.
        conditionDialog.show();
    }

    private void requestData(List<TimeOutConditionPost> list) {
        // No request is sent when the dialog has no chosen list.
        if (list == null)
            return;
        // The body is a JSON object holding the chosen conditions under categories, a fixed
        // pageSize of 10, scene 1 and the current page.
        Map<String, Object> params = new HashMap<>();
        params.put("categories", list);
        params.put("pageSize", 10);
        params.put("pageNo", mCurrentNum);
        params.put("scene", 1);
        OkHttpUtils.postString(this)
                .url("https://api.example/aapi/garden/maintain/scene")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .content(GsonUtils.gsonString(params))
                .build()
                .execute(new BaseCallback<RepairList>(this, this) {
                    @Override
                    public void onSuccess(RepairList response, int id) {
                        // Page 1 replaces the rows and later pages append. An empty first page
                        // clears the list, and an empty later page leaves it unchanged. For
                        // example, 7 rows disable pull-up, while exactly 10 rows keep both
                        // directions even if the next page turns out to be empty.
                        if (response.getList().size() > 0) {
                            setAdapter(response.getList());
                        } else {
                            if (mCurrentNum == 1) {
                                listAdapter.clear();
                            }
                        }
                        // a short page means there is nothing more to load
                        listView.setMode(response.getList().size() < 10 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                        listView.onRefreshComplete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, RepairList response) {
                        super.onFailed(errCode, errMsg, response);
                        // Only pages above 1 are rolled back, so a failed pull-up retries the same
                        // page, while a failed first page leaves the counter at 1.
                        if (mCurrentNum > 1) {
                            mCurrentNum -= 1;
                        }
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Event 302 is posted each time this screen is destroyed, before the base class teardown
        // runs.
        EventBus.getDefault().post(new EventCenter<>(302));
        super.onDestroy();
    }

    private void initAdapter() {
        listAdapter = new PlannedListAdapter(this, null);
        listView.setAdapter(listAdapter);

        // the list view's header occupies position 0
        listView.setOnItemClickListener((adapterView, v, position, l) -> {
            RepairList.ListBean listBean = listAdapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("key.tenement.repair.id", listBean.getId());
            bundle.putBoolean("isNoShow", true);
            Log.d("id", listBean.getId() + "");
            if (listBean.getUser() == null) {
                bundle.putString("userName", listBean.getUserName());
                bundle.putString("mobile", listBean.getMobile());
            }
            readyGo(NewRepairsDetailActivity.class, bundle);
        });

        // Replaces the inner ListView's divider with a dotted line drawable.
        listView.getRefreshableView().setDivider(ContextCompat.getDrawable(this, R.drawable.line_dotted));
    }

    public void autoRefresh() {
        if (listView == null) {
            return;
        }
        // Without the dialog there are no conditions to send, so nothing is requested.
        if (conditionDialog != null) {
            mCurrentNum = 1;
            requestData(conditionDialog.getChooseList());
        }
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        autoRefresh();
    }

    private void setAdapter(List<RepairList.ListBean> list) {
        // Page 1 replaces the adapter's data; later pages are appended.
        if (mCurrentNum == 1) {
            listAdapter.clearAddData(list);
        } else {
            listAdapter.addMoreDatas(list);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        autoRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the same guards as autoRefresh, but advances the page instead of resetting it.
        if (conditionDialog != null && listView != null) {
            mCurrentNum += 1;
            requestData(conditionDialog.getChooseList());
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The only place listView is assigned, so onViewInit and every request depend on this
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
}
