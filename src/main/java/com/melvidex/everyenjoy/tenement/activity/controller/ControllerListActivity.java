/*
 * Lists controller devices reported by a device scan. initView sets up the list and an empty-state
 * text, then starts OperationUtil's search with this activity as its OnOperateListener. Each
 * updateSearchResult callback appends one model and refreshes the adapter, while onNoDevice swaps
 * the empty text. Tapping an item stops the scan.
 */
package com.melvidex.everyenjoy.tenement.activity.controller;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.controller.ControllerListViewListener;
import com.melvidex.everyenjoy.tenement.model.controller.BleModel;
import com.melvidex.everyenjoy.tenement.util.device.OperationUtil;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ControllerListActivity extends RecyclerBaseActivity<BleModel> implements OnToolsItemClickListener<BleModel>
        , OperationUtil.OnOperateListener {

    /**
     * Created in initView, so onItemClick depends on initView having run first.
     */
    private OperationUtil util;
    /**
     * Kept as a field so onNoDevice can change its text after the search ends.
     */
    private TextView empty;

    @Override
    public void initView() {

        setTitle("控制器");
        //内容view初始化
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, 1));
        empty = new TextView(this);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                .LayoutParams.MATCH_PARENT);
        empty.setLayoutParams(params);
        empty.setGravity(Gravity.CENTER);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_60));
        empty.setText("搜索中...");
        content.setEmptyView(empty);
        util = new OperationUtil(this);
        // The search starts only after the empty view exists, because its callbacks change the
        // data and the empty text.
        util.searchDevice(this);
    }

    /**
     * Stops the running scan when a device is chosen.
     */
    @Override
    public void onItemClick(int position, BleModel model) {
        util.cancelScan();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_controller_list;
    }

    @Override
    public DefaultAdapterViewListener<BleModel> getViewListener() {
        return new ControllerListViewListener(this);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onWriteSuccess() {

    }

    @Override
    public void onNotifySuccess() {

    }

    @Override
    public void onNotify(String result) {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed(String message, int status) {

    }

    @Override
    public void onFailed(String cmd, int status, String message) {

    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public void onScanFinish() {

    }

    /**
     * Appends only currentModel, not the whole macList, and dismisses any loading dialog; each
     * callback adds exactly one row.
     */
    @Override
    public void updateSearchResult(List<BleModel> macList, BleModel currentModel) {
        dismissLoadingDialog();
        data.add(currentModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoDevice() {
        empty.setText("暂无设备");
        showToastCenter("暂无设备");
    }
}
