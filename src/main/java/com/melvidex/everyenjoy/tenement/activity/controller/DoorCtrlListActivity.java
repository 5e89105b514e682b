/*
 * Lists the BLE door controllers found by a scan and opens a control screen for the one tapped.
 * initView starts the find after 100 ms. startFind registers this activity with DoorConfig, begins
 * a find only if the list is empty, and posts a loop that redraws the list every second while
 * NewBleUtil reports scanning. onFind adds controllers or updates their RSSI, onRemove drops them,
 * and onScanFinish stops the loop. Pull-to-refresh clears the list and finds again. Back cancels
 * the scan and clears both listeners before leaving.
 */
package com.melvidex.everyenjoy.tenement.activity.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.model.door.DoorCtrl;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.config.DoorConfig;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class DoorCtrlListActivity extends RecyclerBaseActivity<DoorCtrl> implements DoorConfig.OnConfigListener, NewBleUtil.OnDeviceRemoveListener {

    /**
     * Set to false when a find starts and to true in onPause.
     */
    private boolean hidden;
    private Handler handler;
    /**
     * The redraw loop; it reposts itself only while a scan is running, and onScanFinish also
     * removes it.
     */
    private Runnable runnable;
    /**
     * MAC of the controller last tapped; startFind resets it to null.
     */
    private String currentMac;

    public DoorCtrlListActivity() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_door_ctrl;
    }

    @Override
    public DefaultAdapterViewListener<DoorCtrl> getViewListener() {
        return new DefaultAdapterViewListener<DoorCtrl>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<DoorCtrl> lists, int itemID) {
                return new CustomHolder<DoorCtrl>(context, lists, itemID) {
                    @Override
                    public void initView(final int position, final List<DoorCtrl> data, Context context) {
                        super.initView(position, data, context);
                        // Each row shows the name, MAC and RSSI of the device wrapped by the
                        // DoorCtrl at this position.
                        holderHelper.setText(R.id.item_door_ctrl_name, data.get(position).model.getDevice().getName());
                        holderHelper.setText(R.id.item_door_ctrl_mac, data.get(position).model.getDevice().getMac());
                        holderHelper.setText(R.id.item_door_ctrl_rssi, String.valueOf(data.get(position).model.getDevice().getRssi()));
                        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured at bind time, but data.get(position) reads
                                // the list when the click happens.
                                onItemClick(position, data.get(position));
                            }
                        }));
                    }
                };
            }
        };
    }

    /**
     * DoorCtrlActivity receives the name and MAC under these two extra keys, so it must read them
     * with the same strings.
     */
    private void onItemClick(int position, DoorCtrl doorCtrl) {
        currentMac = doorCtrl.model.getDevice().getMac();
        Bundle bundle = new Bundle();
        bundle.putString("key.extras.name", doorCtrl.model.getDevice().getName());
        bundle.putString("key.extras.mac", doorCtrl.model.getDevice().getMac());
        readyGo(DoorCtrlActivity.class, bundle);
    }

    @Override
    public void initView() {
        setTitle("门禁列表");
        setMidImg(R.drawable.icon_q_r);
        // With no looper given, the Handler uses the looper of the thread running initView; the
        // delayed start and the redraw loop both run there.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Once isScanning returns false the loop ends without a final redraw and does not
                // repost.
                if (NewBleUtil.isScanning()) {
                    adapter.notifyDataSetChanged();
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFind();
            }
        }, 100);
    }

    private void startFind() {
        hidden = false;
        currentMac = null;
        DoorConfig.getInstance().setListener(this);
        // A find is started only when no controllers are listed; the redraw loop is posted either
        // way.
        if (data.size() == 0) {
            DoorConfig.getInstance().findDoor(this);
        }
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void initList() {
        super.initList();
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted).setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        // Enabling refresh is what routes the pull gesture to onRefresh.
        content.setRefreshEnable(true);
    }

    @Override
    public void onRefresh() {
        // The old entries are cleared and redrawn before the new find. setListener returns the
        // DoorConfig, so findDoor can be chained. The redraw loop is not posted again here, so
        // after this only additions and removals redraw the list.
        data.clear();
        adapter.notifyDataSetChanged();
        DoorConfig.getInstance().setListener(this).findDoor(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRead(String... Version) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onFind(boolean canSet, MyBleModel model) {
        DoorCtrl doorCtrl = new DoorCtrl(model, canSet);
        // indexOf matches by DoorCtrl.equals. A known controller only gets its RSSI updated, with
        // no redraw, and the loop shows the change. A new one is appended and redrawn at once.
        int index = data.indexOf(doorCtrl);
        if (index >= 0) {
            data.get(index).model.getDevice().setRssi(model.getDevice().getRssi());
        } else {
            data.add(new DoorCtrl(model, canSet));
            adapter.notifyDataSetChanged();
        }
        Log.e("DoorList", "onFind");
    }

    @Override
    public void onScanFinish() {
        showToastCenter("搜索结束");
        try {
            // Removing the callback stops the loop even if a redraw was already queued.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hidden = true;
    }

    @Override
    public boolean onRemove(MyBleModel model) {
        // Removal also matches by DoorCtrl.equals, with a DoorCtrl built from the removed model.
        data.remove(new DoorCtrl(model));
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onBackClick() {
        // The scan is cancelled and both listeners set to null before leaving, so NewBleUtil and
        // the DoorConfig singleton stop calling back into this activity's list.
        NewBleUtil.cancelScan();
        NewBleUtil.setRemoveListener(null);
        DoorConfig.getInstance().setListener(null);
        super.onBackClick();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
