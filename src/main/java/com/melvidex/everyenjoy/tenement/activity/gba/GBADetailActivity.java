/*
 * Shows the attribute readings of one machine-room device as a pull-to-refresh list, and opens a
 * detail screen for a tapped reading. The device id comes from the launching extras.
 * initViewAndData wires up the list with refresh as the only way to load. Each refresh calls
 * requestInfo, and its callback replaces the whole list. A tap forwards the attribute's key, name,
 * unit and type, together with the caller's extras, to GBADetailChartActivity.
 */
package com.melvidex.everyenjoy.tenement.activity.gba;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityGbaDetailBinding;
import com.melvidex.everyenjoy.tenement.holder.gba.GBADetailViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.gba.DeviceAttribute;
import com.melvidex.everyenjoy.tenement.model.gba.GBADetailResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description ：机房设备详情
 */
public class GBADetailActivity extends NewBaseActivity<ActivityGbaDetailBinding> implements SwipeRecyclerView.OnLoadListener,
        OnToolsItemClickListener<DeviceAttribute> {

    /**
     * Assigned only inside getLoadingTargetView, so that method must have run before
     * initViewAndData touches this field.
     */
    SwipeRecyclerView list;

    /**
     * Backing list handed to the adapter; it is refilled in place so the adapter keeps seeing the
     * same reference.
     */
    private List<DeviceAttribute> data;

    private DefaultAdapter<DeviceAttribute> adapter;
    private int deviceId;

    public static final String KEY_DEVICE_ID = "key.device.id";

    private String titleStr;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to -1 when the extra is absent, and that value is still sent as
        // machineDeviceId.
        deviceId = extras.getInt(KEY_DEVICE_ID, -1);
        titleStr = extras.getString("title", "机房详情");
    }

    @Override
    protected void initViewAndData() {
        setTitle("机房详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(layoutManager);
        data = new ArrayList<>();
        adapter = new DefaultAdapter<>(this,data,R.layout.item_gba_attribute,new GBADetailViewListener(this));
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted).setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        list.setHasBottom(false);
        // requestInfo sends no page parameters, so only pull-to-refresh is enabled.
        list.setLoadMoreEnable(false);
        list.setRefreshEnable(true);
        list.setOnLoadListener(this);
        // Starts in the refreshing state; onRefresh is the only path in this class to requestInfo,
        // so the first load goes through the listener registered just above.
        list.setRefreshing(true);
    }

    @Override
    public void onItemClick(int position, DeviceAttribute attribute) {
        // Only types 0 (history list) and 1 (line chart) have a detail screen; taps on any other
        // type are ignored.
        if (attribute.type != 1 && attribute.type != 0) return;
        // Reuses the extras that started this screen so keys such as the title travel on; the
        // device id is then overwritten with the attribute's own.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        extras.putInt(KEY_DEVICE_ID, attribute.deviceId);
        extras.putString(GBADetailChartActivity.KEY_ATTRIBUTE_KEY, attribute.key);
        extras.putString(GBADetailChartActivity.KEY_GBA_DETAIL_TITLE, attribute.showKeyName);
        extras.putString(GBADetailChartActivity.KEY_ATTRIBUTE_UNIT,attribute.unit);
        extras.putInt(GBADetailChartActivity.KEY_ATTRIBUTE_TYPE,attribute.type);
        readyGo(GBADetailChartActivity.class, extras);
    }

    private void requestInfo() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie",PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/rbaDataByMachineDeviceId")
                .addParams("machineDeviceId", String.valueOf(deviceId))
                .build()
                .execute(new BaseCallback<GBADetailResult>(this, this) {
                    @Override
                    public void onSuccess(GBADetailResult result, int code) {
                        restoreView();
                        // Each success clears and refills the list, so repeated refreshes never
                        // duplicate rows.
                        data.clear();
                        data.addAll(result.rbaDatas);
                        adapter.notifyDataSetChanged();
                        list.complete();
                    }

                    @Override
                    protected void onFailed(int code, String errorMsg, GBADetailResult result) {
                        super.onFailed(code, errorMsg, result);
                        // Ends the refresh animation before the error view; a non-empty server
                        // message is shown in place of the fallback text.
                        list.complete();
                        showError(result != null && !TextUtils.isEmpty(result.getErrMsg()) ? result.getErrMsg() : "加载失败");
                    }
                });
    }

    @Override
    public void onRefresh() {
        requestInfo();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return list = getBinding().activityGabList;
    }

}
