/*
 * Shows the loop devices of one machine room, ten per page, and lets the user rename a loop device
 * or open its records. The machine id arrives under KEY_DEVICE_ID, and onRefresh and onLoadMore
 * drive getFireLoopDevice, which replaces data on page 1 and appends on later pages. Rows get this
 * activity as their FireLoopDeviceHolder.OnItemChildClickListener through
 * FireLoopDeviceViewListener, so row taps reach onEdit and onItemClick. onEdit stores the device
 * in mSelectDevice and opens a single reused input dialog. Confirming it calls updateDeviceName,
 * which sends a PATCH and, on success, writes the new name into that stored object.
 */
package com.melvidex.everyenjoy.tenement.activity.fire;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityFireLoopDeviceBinding;
import com.melvidex.everyenjoy.tenement.holder.fire.FireLoopDeviceHolder;
import com.melvidex.everyenjoy.tenement.holder.fire.FireLoopDeviceViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDevice;
import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDeviceResult;
import com.melvidex.everyenjoy.tenement.widget.dialog.InputTxtDialog;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FireLoopDeviceActivity extends NewBaseActivity<ActivityFireLoopDeviceBinding> implements SwipeRecyclerView.OnLoadListener, FireLoopDeviceHolder.OnItemChildClickListener {

    /**
     * Key under which FireDevicesListActivity passes the machine device id as an int.
     */
    public static final String KEY_DEVICE_ID = "key.device.id";
    SwipeRecyclerView list;
    private List<FireLoopDevice> data;
    private DefaultAdapter<FireLoopDevice> adapter;
    private int currentPage = 1; //当前页
    private int mMachineDeviceId;
    /**
     * The device being renamed. It is set in onEdit and read when the rename request finishes, so
     * the result lands on the device edited last.
     */
    private FireLoopDevice mSelectDevice;
    /**
     * Created on the first edit and reused afterwards. Its listener holds no device of its own and
     * acts on mSelectDevice at confirm time.
     */
    private InputTxtDialog mInputTxtDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, and that 0 is then sent as
        // machineDeviceId.
        mMachineDeviceId = extras.getInt(KEY_DEVICE_ID);
    }

    @Override
    protected void initViewAndData() {
        setTitle("机房详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(layoutManager);
        data = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, data, R.layout.item_fire_loop_device, new FireLoopDeviceViewListener(this));
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        list.setHasBottom(false);
        list.setLoadMoreEnable(false);
        list.setRefreshEnable(true);
        list.setOnLoadListener(this);
        list.setRefreshing(true);
    }

    private void getFireLoopDevice() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.estate.example/aapi/getFireLoopDeviceByMachineId")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("machineDeviceId", String.valueOf(mMachineDeviceId))
                .build()
                .execute(new BaseCallback<FireLoopDeviceResult>(this, this) {
                    @Override
                    public void onSuccess(FireLoopDeviceResult contentBean, int id) {
                        restoreView();
                        // A refresh clears the old rows first; other pages append to them.
                        if (currentPage == 1) {
                            data.clear();
                        }
                        if (contentBean.getList() != null) {
                            data.addAll(contentBean.getList());
                        }
                        // Exactly ten rows, the page size, enables the footer and load more; fewer
                        // or none turns them off.
                        list.setHasBottom(contentBean.getList() != null && contentBean.getList().size() == 10);
                        list.setLoadMoreEnable(contentBean.getList() != null && contentBean.getList().size() == 10);
                        adapter.notifyDataSetChanged();
                        list.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String msg, FireLoopDeviceResult contentBean) {
                        super.onFailed(errCode, msg, contentBean);
                        showError(msg);
                        // Stops the list's refresh or load-more indicator after the error is
                        // shown.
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
        getFireLoopDevice();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request because getFireLoopDevice reads currentPage for pageNo.
        currentPage++;
        getFireLoopDevice();
    }

    @Override
    protected View getLoadingTargetView() {
        // Assigns the list field while returning the view, and every other use of list relies on
        // this.
        return list = getBinding().rvFireLoop;
    }

    /**
     * item 点击修改设备名称
     */
    @Override
    public void onEdit(FireLoopDevice device) {
        // Stored before the dialog opens because the dialog callback only passes back the typed
        // text.
        mSelectDevice = device;
        if (mInputTxtDialog == null) {
            mInputTxtDialog = new InputTxtDialog(this)
                    .setTitle(getString(R.string.dialog_title_update_device_name))
                    .setOnBtnClickListener(new InputTxtDialog.OnBtnClickListener() {
                        @Override
                        public void onRightBtnClick(String inputMsg) {
                            updateDeviceName(inputMsg);
                        }

                        @Override
                        public void onLeftBtnClick() {

                        }
                    });
        }
        // Fills in the current name on every open because the same dialog instance is shared by
        // all rows.
        mInputTxtDialog.setInputMsg(device.getDevName()).show();
    }

    /**
     * 条目点击查看回路设备记录
     */
    @Override
    public void onItemClick(FireLoopDevice device) {
        Bundle bundle = new Bundle();
        // The whole device is sent because the records screen needs its machine id, loop id and
        // name together.
        bundle.putSerializable(FireDeviceRecordActivity.KEY_DEVICE, device);
        readyGo(FireDeviceRecordActivity.class, bundle);
    }

    /**
     * 修改设备名称
     */
    private void updateDeviceName(final String inputMsg) {
        showLoadingDialog();
        // Form body with one field, devName, holding the text exactly as typed.
        RequestBody requestBody = new FormBody.Builder()
                .add("devName", inputMsg)
                .build();
        // %1$s puts the device id into the path, so a device with id 37 gives a URL ending in /37.
        String url = String.format("https://shop.estate.example/aapi/updateFireLoopDeviceNameById/%1$s", mSelectDevice.getId());
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(url)
                .requestBody(requestBody)
                .build()
                .execute(new BaseCallback<EmptyResult>(this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        dismissLoadingDialog();
                        // Changes the local object instead of reloading, so rows already loaded
                        // and the current page are kept while the adapter redraws.
                        mSelectDevice.setDevName(inputMsg);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToastShort(R.string.update_device_name_success);
                    }

                    @Override
                    protected void onFailed(int errCode, String msg, EmptyResult emptyResult) {
                        super.onFailed(errCode, msg, emptyResult);
                        dismissLoadingDialog();
                        // On failure the local name is left as it was and only a toast is shown.
                        ToastUtils.showToastShort(R.string.update_device_name_fail);
                    }
                });
    }
}
