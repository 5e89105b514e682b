/*
 * Shows the devices already attached to a work order, taken from the extras, and lets the user
 * scan for more. The extras carry a required garden id; without it the screen toasts and closes.
 * They also carry the selected device ids and a DeviceDetailModel list, and either list becomes
 * empty when missing. The list has refresh and load-more turned off and shows a copy of the passed
 * devices. The right title button opens DeviceScannerActivity with the same extras; when it
 * returns OK, this screen passes the scanner's id list and device list on as its own result and
 * finishes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDeviceSelectBinding;
import com.melvidex.everyenjoy.tenement.holder.device.SelectedDeviceViewListener;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工单--已有设备选择
 */

public class SelectedDeviceActivity extends NewBaseActivity<ActivityDeviceSelectBinding> implements OnToolsItemClickListener<DeviceDetailModel> {

    public static final String KEY_GARDEN_ID = "gardenId";
    public static final String KEY_DEVICE_LIST = "deviceList";
    public static final String KEY_DEVICE_ID_LIST = "deviceIds";
    protected int currentPage = 1;
    SwipeRecyclerView list;
    private List<DeviceDetailModel> data;//数据集合
    private DefaultAdapter<DeviceDetailModel> adapter;
    private String gardenId;
    private ArrayList<String> select;
    private List<DeviceDetailModel> selectDevice;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either list can be null if missing; initViewAndData replaces a null with an empty list.
        select = extras.getStringArrayList(KEY_DEVICE_ID_LIST);
        selectDevice = (List<DeviceDetailModel>) extras.getSerializable(KEY_DEVICE_LIST);
        gardenId = extras.getString(KEY_GARDEN_ID);
    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.title_device_selected_list));
        // The return stops list setup after finish when there is no garden id.
        if (TextUtils.isEmpty(gardenId)) {
            showToastShort("未找到小区");
            finish();
            return;
        }
        setRightText(R.string.repair_create_option_device);
        if (select == null) {
            select = new ArrayList<>();
        }

        if (selectDevice == null) {
            selectDevice = new ArrayList<>();
        }

        data = new ArrayList<>();
        initList();
        initData();
    }

    @Override
    protected View getLoadingTargetView() {
        // The list field is assigned only here, and initList uses it.
        list = getBinding().activityDeviceSelectList;
        return list;
    }

    //recycleview初始化
    private void initList() {
        // Vertical list backed by data with the item_device_select row layout;
        // SelectedDeviceViewListener gets this activity, whose onItemClick handles row taps.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置方向，这里设置为Vertica-垂直的，如果想要横向的话设置为LinearLayoutManager.HORIZONTAL
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //为recycleview添加已设置好的LayoutlistManager
        list.getRecyclerView().setLayoutManager(manager);
        //设置适配器
        list.setAdapter(adapter = new DefaultAdapter<>(this, data, R.layout.item_device_select, new SelectedDeviceViewListener(this)));
        //为recycleview添加分割线
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // Paging and pull-to-refresh are off because the whole content comes from the extras.
        list.setHasBottom(false);
        list.setLoadMoreEnable(false);
        list.setRefreshEnable(false);
    }

    @Override
    public void onItemClick(int position, DeviceDetailModel homeFunction) {
        Bundle bundle = new Bundle();
        // The detail screen gets only the device id.
        bundle.putInt("deviceId", homeFunction.id);
        readyGo(DeviceDetailActivity.class, bundle);
    }

    protected void initData() {
        // data is the list handed to the adapter in initList, so it is refilled in place and the
        // adapter is notified.
        data.clear();
        data.addAll(selectDevice);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


    @Override
    protected void onRightClick() {
        // Sends on the original extras, so the scanner gets the garden id and current selections
        // under the same keys.
        readyGoForResult(DeviceScannerActivity.class, 20001, getIntent().getExtras());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the scanner's lists only on an OK result for request 20001.
        if (resultCode == Activity.RESULT_OK && requestCode == 20001) {
            select = data.getStringArrayListExtra(KEY_DEVICE_ID_LIST);
            selectDevice = (List<DeviceDetailModel>) data.getSerializableExtra(KEY_DEVICE_LIST);
            Intent intent = new Intent();
            intent.putStringArrayListExtra(KEY_DEVICE_ID_LIST, select);
            intent.putExtra(KEY_DEVICE_LIST, (Serializable) selectDevice);

            // The scanner's selection is passed back unchanged to whatever started this screen.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
