/*
 * Shows the devices of one garden as a paged list of 10 per page and lets the user switch each
 * device between two states. A gardenId of 0 means no garden is chosen, so onRefresh calls
 * chooseGarden first. chooseGarden either takes the only garden or shows a picker, then calls
 * onRefresh again to load page 1. currentPage is shared by refresh, load-more and the failure
 * rollback. A confirmed item click sends a PATCH with the flipped state and updates the local row
 * only on success.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.device.DeviceSwitchViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.device.DeviceSwitch;
import com.melvidex.everyenjoy.tenement.model.device.DeviceSwitchResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 设备开关
 */

public class DeviceSwitchActivity extends RecyclerBaseActivity<DeviceSwitch> implements OnToolsItemClickListener<DeviceSwitch> {

    /**
     * Pages start at 1; onRefresh resets this to 1, onLoadMore increments it before requesting,
     * and a failed request rolls it back.
     */
    private int currentPage = 1;

    private List<GardenBean> gardens;
    /**
     * 0 means no garden has been chosen yet; onRefresh opens the chooser instead of loading.
     */
    private int gardenId;
    /**
     * -1 leaves the picker with no preselected row until getGardenNames finds the current garden.
     */
    private int checkedItemPosition = -1;

    private void requestDevices() {
        // Sends the stored Cookie with the page number, page size 10 and the garden id.
        OkHttpUtils.get(this).url("https://shop.example/aapi/machineDevice").addHeader("Cookie", PreferenceUtil.readString("Cookie")).
                addParams("pageNo", String.valueOf(currentPage)).
                addParams("pageSize", String.valueOf(10)).
                addParams("gardenId", String.valueOf(gardenId)).
                build().execute(new BaseCallback<DeviceSwitchResult>(this, this) {
            @Override
            public void onSuccess(DeviceSwitchResult deviceSwitchResult, int id) {
                // Page 1 replaces the list, and later pages are appended.
                if (1 == currentPage) data.clear();
                if (deviceSwitchResult.list != null) data.addAll(deviceSwitchResult.list);
                // Exactly 10 results means another page may exist. With 23 devices, pages return
                // 10, 10 and 3, and the 3 turns load-more off. With exactly 20, a third, empty
                // page is fetched before it turns off.
                content.setHasBottom(deviceSwitchResult.list != null && deviceSwitchResult.list.size() == 10);
                content.setLoadMoreEnable(deviceSwitchResult.list != null && deviceSwitchResult.list.size() == 10);
                content.complete();
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(int errCode, String errMsg, DeviceSwitchResult deviceSwitchResult) {
                super.onFailed(errCode, errMsg, deviceSwitchResult);
                // This undoes the increment from onLoadMore so the next load-more asks for the
                // same page again; a failed page 1 stays at 1.
                if (currentPage > 1) currentPage--;
                content.complete();
            }
        });

    }


    @Override
    public void initView() {
        setTitle("设备开关");
        setRightText("园区");
        setMidImg(R.drawable.icon_q_r);
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted).
                setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        content.setRefreshEnable(true);
        // Shows the refresh indicator at start, while the device list is still empty.
        content.setRefreshing(true);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void chooseGarden() {
        Trace.e("gardenId : " + gardenId);
        UserResponse user = ACacheUtil.getUser();
        // Without any cached gardens there is nothing to list, so the screen shows a message and
        // closes.
        if (user == null || user.getGardens() == null || user.getGardens().size() == 0) {
            showNormal("获取小区信息失败");
            finish();
        } else {
            gardens = user.getGardens();
            // A single garden is chosen automatically and the garden menu is hidden, since there
            // is nothing to switch to.
            if (gardens.size() == 1) {
                gardenId = gardens.get(0).getId();
                onRefresh();
                layoutMenu.setVisibility(View.GONE);
            } else {
                List<String> names = getGardenNames(user.getGardens());
                new AlertDialog.Builder(this).setTitle("选择园区").setCancelable(true).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only stops the refresh indicator; gardenId keeps its previous
                        // value, which is still 0 on first open.
                        content.complete();
                        dialog.dismiss();
                    }
                }).setSingleChoiceItems(names.toArray(new String[]{""}), checkedItemPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes gardens in the same order getGardenNames produced the
                        // names.
                        gardenId = gardens.get(which).getId();
                        onRefresh();
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    private List<String> getGardenNames(List<GardenBean> mGardens) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mGardens.size(); i++) {
            GardenBean garden = mGardens.get(i);
            list.add(garden.getName());
            // The checked position only changes when a garden is chosen and found; otherwise it
            // keeps its earlier value.
            if (gardenId != 0 && garden.getId() == gardenId) {
                checkedItemPosition = i;
            }
        }
        return list;
    }

    @Override
    protected void onRightClick() {
        chooseGarden();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_device_switch;
    }


    @Override
    public void onItemClick(final int position, final DeviceSwitch item) {
        // The dialog names the state to switch to, using the first label when item.state is 0 and
        // the second otherwise.
        new AlertDialog.Builder(this).setMessage("是否将当前设备状态切换为[" + (item.state == 0 ? "测试" : "正常") + "]").
                setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeDeviceState(position, item);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void changeDeviceState(final int position, DeviceSwitch item) {
        showLoadingDialog();
        // Math.abs(state - 1) flips 0 to 1 and 1 to 0; any other value, such as 2, also becomes 1.
        final int state = Math.abs(item.state - 1);
        FormBody body = new FormBody.Builder().add("id", String.valueOf(item.id)).add("state", String.valueOf(state)).build();
        OkHttpUtils.patch(this).url("https://shop.example/aapi/machineDevice/" + item.id).
                addHeader("Cookie", PreferenceUtil.readString("Cookie")).
                requestBody(body).build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                // The row is found by the position captured at click time and updated only after
                // the server accepts the change.
                data.get(position).state = state;
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public DefaultAdapterViewListener<DeviceSwitch> getViewListener() {
        return new DeviceSwitchViewListener(this);
    }

    @Override
    public void onRefresh() {
        // Refreshing without a chosen garden opens the chooser, which calls back into onRefresh
        // once a garden is set.
        if (gardenId == 0) chooseGarden();
        else{
            currentPage = 1;
            requestDevices();
        }
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestDevices();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
