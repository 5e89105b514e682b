/*
 * Shows the paged history records of one fire loop device, whose machine id, loop id and name
 * arrive in a serialized FireLoopDevice. getBundleExtras unpacks those values, and initViewAndData
 * sets up the SwipeRecyclerView and registers this activity as its load listener. onRefresh and
 * onLoadMore are the only callers of getFireLoopDeviceRecord, which pages through records ten at a
 * time. Every page goes into the one data list the adapter shows: page 1 replaces its contents and
 * later pages append, with currentPage deciding which of the two a response does.
 */
package com.melvidex.everyenjoy.tenement.activity.fire;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityFireLoopDeviceRecordBinding;
import com.melvidex.everyenjoy.tenement.holder.fire.FireLoopDeviceRecordViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDevice;
import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDeviceRecord;
import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDeviceRecordResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FireDeviceRecordActivity extends NewBaseActivity<ActivityFireLoopDeviceRecordBinding> implements SwipeRecyclerView.OnLoadListener {

    /**
     * Extra key under which the caller puts the whole FireLoopDevice as a Serializable, as
     * FireLoopDeviceActivity.onItemClick does.
     */
    public static final String KEY_DEVICE = "key.device";
    /**
     * Assigned only in getLoadingTargetView, so every other use of it depends on that method
     * having run first.
     */
    SwipeRecyclerView list;
    private List<FireLoopDeviceRecord> data;
    private DefaultAdapter<FireLoopDeviceRecord> adapter;
    private int currentPage = 1; //当前页
    private int mMachineDeviceId;
    private int mLoopDeviceId;
    private String mDevName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the extra is absent, the ids stay 0 and the name stays null, so the title is null and
        // the query sends zero ids.
        FireLoopDevice fireLoopDevice = (FireLoopDevice) extras.getSerializable(KEY_DEVICE);
        if (fireLoopDevice != null) {
            mMachineDeviceId = fireLoopDevice.getMachineDeviceId();
            mLoopDeviceId = fireLoopDevice.getId();
            mDevName = fireLoopDevice.getDevName();
        }
    }

    @Override
    protected void initViewAndData() {
        setTitle(mDevName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(layoutManager);
        data = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, data, R.layout.item_fire_loop_device_record, new FireLoopDeviceRecordViewListener());
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        // Footer and load more start off and are switched on only after a page comes back with
        // exactly ten records.
        list.setHasBottom(false);
        list.setLoadMoreEnable(false);
        list.setRefreshEnable(true);
        list.setOnLoadListener(this);
        list.setRefreshing(true);
    }

    private void getFireLoopDeviceRecord() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.estate.example/aapi/getFireDevByLoopId")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("machineDeviceId", String.valueOf(mMachineDeviceId))
                .addParams("loopDeviceId", String.valueOf(mLoopDeviceId))
                .build()
                .execute(new BaseCallback<FireLoopDeviceRecordResult>(this, this) {
                    @Override
                    public void onSuccess(FireLoopDeviceRecordResult contentBean, int id) {
                        restoreView();
                        // Page 1 means a refresh, so old rows are dropped before the new ones are
                        // added; any other page appends.
                        if (currentPage == 1) {
                            data.clear();
                        }
                        if (contentBean.getList() != null) {
                            data.addAll(contentBean.getList());
                        }
                        // Ten is the requested page size, so a full page means more may follow.
                        // For example, 10 records turn load more on and 7 turn it off; if the last
                        // page holds exactly 10, the next request returns none and turns it off
                        // then.
                        list.setHasBottom(contentBean.getList() != null && contentBean.getList().size() == 10);
                        list.setLoadMoreEnable(contentBean.getList() != null && contentBean.getList().size() == 10);
                        adapter.notifyDataSetChanged();
                        list.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String msg, FireLoopDeviceRecordResult contentBean) {
                        super.onFailed(errCode, msg, contentBean);
                        // Undoes the increment made in onLoadMore, so the next load more asks for
                        // the same page again; page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        showError(msg);
                        // Called on both outcomes so the refresh or load-more indicator always
                        // stops.
                        list.complete();
                    }
                });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getFireLoopDeviceRecord();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request because getFireLoopDeviceRecord reads currentPage to
        // build its query.
        currentPage++;
        getFireLoopDeviceRecord();
    }

    @Override
    protected View getLoadingTargetView() {
        // Besides returning the view, this sets the list field that the rest of the class uses.
        return list = getBinding().rvFireDeviceRecord;
    }
}
