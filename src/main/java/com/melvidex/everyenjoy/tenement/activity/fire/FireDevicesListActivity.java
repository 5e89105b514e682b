/*
 * Lists the machine-room devices of one garden, ten per page, and lets the user choose that garden
 * from the gardens of the cached user. A gardenId of 0 means no garden has been chosen yet, and
 * onRefresh then runs chooseGarden instead of a request. chooseGarden either closes the screen,
 * picks the only garden itself, or shows a single-choice dialog whose selection sets gardenId and
 * calls onRefresh again. requestDevices fills the shared data list, replacing it on page 1 and
 * appending on later pages. Tapping a device opens FireLoopDeviceActivity with that device's id.
 */
package com.melvidex.everyenjoy.tenement.activity.fire;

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
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityFireDevicesListBinding;
import com.melvidex.everyenjoy.tenement.holder.gba.GBADeviceViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.gba.Device;
import com.melvidex.everyenjoy.tenement.model.gba.DevicesResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FireDevicesListActivity extends NewBaseActivity<ActivityFireDevicesListBinding> implements SwipeRecyclerView.OnLoadListener, OnToolsItemClickListener<Device> {

    SwipeRecyclerView list;

    private List<Device> data;
    private DefaultAdapter<Device> adapter;
    private int currentPage = 1; //当前页
    /**
     * 0 stands for no garden chosen; onRefresh checks it before sending any request.
     */
    private int gardenId = 0;
    /**
     * Index preselected in the chooser dialog. It stays 0, the first garden, until getGardenNames
     * finds the current gardenId in the list.
     */
    private int checkedItemPosition = 0;
    /**
     * Kept so the dialog callback can map the tapped index back to a garden.
     */
    private List<GardenBean> gardens;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewAndData() {
        setTitle("机房列表");
        // The right text opens the garden chooser through onRightClick.
        setRightText("园区");
        setMidImg(R.drawable.icon_q_r);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(layoutManager);
        data = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, data, R.layout.item_gba_device, new GBADeviceViewListener(this, false));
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

    private void chooseGarden() {
        Trace.e("gardenId : " + gardenId);
        UserResponse userResponse = ACacheUtil.getUser();
        // Without a cached user or any garden there is nothing to query, so the screen closes
        // after the message.
        if (userResponse == null || userResponse.getGardens() == null || userResponse.getGardens().size() == 0) {
            showNormal("获取小区信息失败");
            finish();
            return;
        }
        gardens = userResponse.getGardens();
        // With a single garden no dialog is needed: it is chosen directly and layoutMenu is
        // hidden, since there is nothing to switch to.
        if (gardens.size() == 1) {
            gardenId = gardens.get(0).getId();
            onRefresh();
            layoutMenu.setVisibility(View.GONE);
            return;
        }
        // Must run before the dialog is built because it also sets checkedItemPosition. For
        // example, gardens with ids 5, 8 and 9 and a gardenId of 8 give three names in that order
        // and checkedItemPosition 1.
        final List<String> gardenNames = getGardenNames(userResponse.getGardens());
        new AlertDialog.Builder(this)
                .setTitle("选择园区")
                .setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Going back leaves gardenId unchanged; complete stops the refresh
                        // indicator that was running when the chooser opened.
                        list.complete();
                        dialog.dismiss();
                    }
                })
                .setSingleChoiceItems(gardenNames.toArray(new String[]{""}), checkedItemPosition, (dialog, which) -> {
                    // which indexes gardens, because the names were built in the same order.
                    gardenId = gardens.get(which).getId();
                    onRefresh();
                    dialog.dismiss();
                })
                .show();
    }

    private List<String> getGardenNames(List<GardenBean> gardens) {
        List<String> gardenNames = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            GardenBean gardenBean = gardens.get(i);
            gardenNames.add(gardenBean.getName());
            // Skipped while gardenId is still 0, so the first time the dialog opens it keeps the
            // default of position 0.
            if (gardenId != 0 && gardenBean.getId() == gardenId) {
                checkedItemPosition = i;
            }
        }
        return gardenNames;
    }

    private void requestDevices() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.estate.example/aapi/getFireMachineDeviceByGardenId")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("gardenId", String.valueOf(gardenId))
                .build()
                .execute(new BaseCallback<DevicesResult>(this, this) {
                    @Override
                    public void onSuccess(DevicesResult contentBean, int id) {
                        restoreView();
                        if (currentPage == 1) {
                            data.clear();
                        }
                        if (contentBean.list != null) {
                            data.addAll(contentBean.list);
                        }
                        // A full page of ten enables the footer and load more; a shorter or
                        // missing list turns them off.
                        list.setHasBottom(contentBean.list != null && contentBean.list.size() == 10);
                        list.setLoadMoreEnable(contentBean.list != null && contentBean.list.size() == 10);
                        adapter.notifyDataSetChanged();
                        list.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String msg, DevicesResult contentBean) {
                        super.onFailed(errCode, msg, contentBean);
                        // Rolls back the page that onLoadMore advanced, so retrying fetches the
                        // same page; a failed refresh stays on page 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        showError(msg);
                        list.complete();
                    }
                });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onItemClick(int position, Device device) {
        Bundle bundle = new Bundle();
        // Passed under FireLoopDeviceActivity's key, where it is read back as the machine device
        // id.
        bundle.putInt(FireLoopDeviceActivity.KEY_DEVICE_ID, device.id);
        readyGo(FireLoopDeviceActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // The first refresh after setup has no garden yet and opens the chooser. Once a garden is
        // chosen, onRefresh runs again, passes this check and requests page 1.
        if (gardenId == 0) {
            chooseGarden();
            return;
        }
        currentPage = 1;
        requestDevices();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request because requestDevices reads currentPage for pageNo.
        currentPage++;
        requestDevices();
    }

    @Override
    protected void onRightClick() {
        // Reopening the chooser lets the user switch gardens; a new choice refreshes from page 1.
        chooseGarden();
    }

    @Override
    protected View getLoadingTargetView() {
        // Sets the list field as a side effect of returning the view.
        return list = getBinding().rvFireDevices;
    }
}
