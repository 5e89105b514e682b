/*
 * Shows a paged list of devices for one garden, loaded ten per page from the machineDevice
 * endpoint, and opens a detail screen when a row is tapped. gardenId drives the flow. While it is
 * 0, a refresh opens the garden chooser instead of loading, and picking a garden sets it and
 * refreshes again, which now requests page 1. Pages go into data, the same list the adapter was
 * built on, so each response only needs notifyDataSetChanged. currentPage is shared by refresh,
 * load-more and the failure path, which steps it back so a failed page is requested again.
 */
package com.melvidex.everyenjoy.tenement.activity.gba;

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
import com.melvidex.everyenjoy.tenement.databinding.ActivityGbaDevicesBinding;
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

public class GBADevicesActivity extends NewBaseActivity<ActivityGbaDevicesBinding>
    implements SwipeRecyclerView.OnLoadListener, OnToolsItemClickListener<Device> {

  /**
   * Assigned only in getLoadingTargetView, so that must run before initViewAndData uses it.
   */
  SwipeRecyclerView list;
  private DefaultAdapter<Device> adapter;
  private List<Device> data;
  private int currentPage = 1;
  /**
   * 0 means no garden has been chosen yet, and onRefresh checks it to decide between opening the
   * chooser and sending a request.
   */
  private int gardenId = 0;
  /**
   * Row preselected in the chooser dialog; it is kept between openings and moves only when
   * getGardenNames finds the current gardenId.
   */
  private int checkedItemPosition = 0;
  private List<GardenBean> gardens;

   @Override
  protected void initViewAndData() {
    setTitle("机房列表");
    setRightText("园区");
    setMidImg(R.drawable.icon_q_r);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    list.getRecyclerView().setLayoutManager(layoutManager);
    data = new ArrayList<>();
    // The adapter holds the data list itself, so later clears and adds appear after
    // notifyDataSetChanged.
    adapter = new DefaultAdapter<>(this, data, R.layout.item_gba_device,
        new GBADeviceViewListener(this, true));
    list.setAdapter(adapter);
    int dividerPadding = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
    list.getRecyclerView()
        .addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
            R.drawable.line_dotted).setDividerPadding(dividerPadding));
    // Paging stays off until a response returns a full page.
    list.setHasBottom(false);
    list.setLoadMoreEnable(false);
    list.setRefreshEnable(true);
    list.setOnLoadListener(this);
    list.setRefreshing(true);
  }

  @Override
  protected void getBundleExtras(Bundle extras) {

  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {

  }

  private void chooseGarden() {
    Trace.e("gardenId : " + gardenId);
    UserResponse response = ACacheUtil.getUser();
    // Without cached gardens no request can be scoped to a garden, so the screen shows a message
    // and closes.
    if (response == null || response.getGardens() == null || response.getGardens().size() == 0) {
      showNormal("获取小区信息失败");
      finish();
      return;
    }
    gardens = response.getGardens();
    // With one garden there is nothing to choose, so it is picked directly and loaded, and
    // layoutMenu is hidden.
    if (gardens.size() == 1) {
      gardenId = gardens.get(0).getId();
      onRefresh();
      layoutMenu.setVisibility(View.GONE);
      return;
    }
    List<String> gardenNames = getGardenNames(response.getGardens());
    new AlertDialog.Builder(this).setTitle("选择园区").setCancelable(true)
        .setNegativeButton("返回", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Cancelling completes the list so it leaves its refreshing state; gardenId keeps its
            // old value.
            list.complete();
            dialog.dismiss();
          }
        }).setSingleChoiceItems(gardenNames.toArray(new String[] {}), checkedItemPosition, (di, i)
            -> {
          // gardenId is now nonzero, so onRefresh resets to page 1 and sends a request instead of
          // reopening the dialog.
          gardenId = gardens.get(i).getId();
          onRefresh();
          di.dismiss();
        })
        .show();
  }

  /**
   * Builds the dialog labels in list order and, as a side effect, points checkedItemPosition at
   * the current garden; for example, ids [5, 8, 9] with gardenId 8 give position 1, and gardenId 0
   * leaves the position as it was.
   */
  private List<String> getGardenNames(List<GardenBean> gardens) {
    List<String> data = new ArrayList<>();
    for (int i = 0; i < gardens.size(); i++) {
      GardenBean bean = gardens.get(i);
      data.add(bean.getName());
      if (gardenId != 0) {
        if (bean.getId() == gardenId) {
          checkedItemPosition = i;
        }
      }
    }
    return data;
  }

  private void requestDevices() {
    showLoadingDialog();
    OkHttpUtils.get(this)
        .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
        .url("https://service.example/aapi/machineDevice")
        .addParams("pageNo", String.valueOf(currentPage))
        .addParams("pageSize", String.valueOf(10))
        .addParams("gardenId", String.valueOf(gardenId))
        .build()
        .execute(new BaseCallback<DevicesResult>(this, this) {
          @Override
          public void onSuccess(DevicesResult result, int id) {
            restoreView();
            // Only page 1 replaces the contents; later pages are appended.
            if (currentPage == 1) {
              data.clear();
            }
            if (result.list != null) {
              data.addAll(result.list);
            }
            // A full page of 10 means more may follow, so 10 items enable load-more, while 7 items
            // or a null list turn it off.
            list.setHasBottom(result.list != null && result.list.size() == 10);
            list.setLoadMoreEnable(result.list != null && result.list.size() == 10);
            adapter.notifyDataSetChanged();
            list.complete();
          }

          @Override protected void onFailed(int errCode, String errMsg, DevicesResult result) {
            super.onFailed(errCode, errMsg, result);
            // Undoes the increment from onLoadMore so the next attempt asks for the same page;
            // moving to page 3 and failing returns currentPage to 2, and the next load-more
            // requests page 3 again.
            if (currentPage > 1) {
              currentPage--;
            }
            showError(errMsg);
            list.complete();
          }
        });
  }

  @Override
  public void onItemClick(int position, Device item) {
    Bundle bundle = new Bundle();
    // Passes the device id and machine room name under the keys given to GBADetailActivity.
    bundle.putInt("key.device.id", item.id);
    bundle.putString("title", item.machineRoomName);
    readyGo(GBADetailActivity.class, bundle);
  }

  @Override
  public void onRefresh() {
    if (gardenId == 0) {
      chooseGarden();
    } else {
      currentPage = 1;
      requestDevices();
    }
  }

  @Override
  public void onLoadMore() {
    currentPage++;
    requestDevices();
  }

  /**
   * Reopens the chooser even after a garden is set, and the dialog preselects the current one.
   */
  @Override protected void onRightClick() {
    chooseGarden();
  }

  @Override protected View getLoadingTargetView() {
    list = getBinding().activityGabDeviceList;
    return list;
  }
}
