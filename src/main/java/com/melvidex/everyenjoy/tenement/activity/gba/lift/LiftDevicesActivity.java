/*
 * Lists the lifts of one garden ten per page and opens a lift's detail screen when a row is
 * tapped. As with the device list, gardenId 0 means no garden is chosen. In that case onRefresh
 * runs the chooser, which either picks the only cached garden or shows a dialog, and the selection
 * calls onRefresh again to load page 1. Pages are appended to data, page 1 clears it first, and
 * load-more stays enabled only while full pages arrive.
 */
package com.melvidex.everyenjoy.tenement.activity.gba.lift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.gba.lift.LiftDeviceViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDevice;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDeviceResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiftDevicesActivity extends RecyclerBaseActivity<LiftDevice>
    implements OnToolsItemClickListener<LiftDevice> {

  /**
   * Page to request next; it is reset to 1 on refresh and raised by onLoadMore.
   */
  private int currentPage = 1;
  /**
   * Stays 0 until a garden is picked, and onRefresh uses it to choose between the dialog and a
   * request.
   */
  private int gardenId = 0;
  /**
   * Row preselected in the chooser; getGardenNames moves it to the current garden once one is set.
   */
  private int checkedItemPosition = 0;
  private List<GardenBean> gardens;

  @Override
  public void initView() {
    setTitle("梯控列表");
    setRightText("园区");
    setMidImg(R.drawable.icon_q_r);
    content.setRefreshing(true);
  }

  @Override protected void initList() {
    super.initList();
    int dividerPadding = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
    content.getRecyclerView()
        .addItemDecoration(new RecycleViewDivider(this, 1,
            R.drawable.line_dotted).setDividerPadding(dividerPadding));
    content.setRefreshEnable(true);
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
    // No cached gardens means there is no id to filter by, so the screen reports it and closes.
    if (response == null || response.getGardens() == null || response.getGardens().size() == 0) {
      showNormal("获取小区信息失败");
      finish();
      return;
    }
    gardens = response.getGardens();
    // A single garden is chosen automatically, and layoutMenu is hidden since there is nothing
    // else to pick.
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
            // Dismissing without a choice still completes the list so its refreshing state ends;
            // gardenId keeps its old value.
            content.complete();
            dialog.dismiss();
          }
        }).setSingleChoiceItems(gardenNames.toArray(new String[] {}), checkedItemPosition,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            // Index i matches gardens because the labels were built from that list in the same
            // order.
            gardenId = gardens.get(i).getId();
            onRefresh();
            dialogInterface.dismiss();
          }
        }).show();
  }

  private List<String> getGardenNames(List<GardenBean> gardens) {
    List<String> data = new ArrayList<>();
    // For example, ids [3, 7] with gardenId 7 set checkedItemPosition to 1, and gardenId 0 leaves
    // it unchanged.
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

  private void requestLifts() {
    OkHttpUtils.get(this)
        .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
        .url("https://service.example/aapi/lift")
        .addParams("pageNo", String.valueOf(currentPage))
        .addParams("pageSize", String.valueOf(10))
        .addParams("gardenId", String.valueOf(gardenId))
        .build()
        .execute(new BaseCallback<LiftDeviceResult>(this, this) {
          @Override
          public void onSuccess(LiftDeviceResult result, int id) {
            restoreView();
            // Page 1 replaces the list, and higher pages are appended to it.
            if (currentPage == 1) {
              data.clear();
            }
            if (result.list != null) {
              data.addAll(result.list);
            }
            // Exactly 10 items, the page size, keeps load-more on; fewer items or a null list turn
            // it off, so 4 items on page 2 end paging.
            content.setHasBottom(result.list != null && result.list.size() == 10);
            content.setLoadMoreEnable(result.list != null && result.list.size() == 10);
            adapter.notifyDataSetChanged();
            content.complete();
          }

          @Override protected void onFailed(int errCode, String errMsg, LiftDeviceResult result) {
            super.onFailed(errCode, errMsg, result);
            showError(errMsg);
            content.complete();
          }
        });
  }

  @Override public void onRefresh() {
    if (gardenId == 0) {
      chooseGarden();
    } else {
      currentPage = 1;
      requestLifts();
    }
  }

  @Override public void onLoadMore() {
    currentPage++;
    requestLifts();
  }

  /**
   * Reopens the chooser, and with several gardens the dialog preselects the current one.
   */
  @Override protected void onRightClick() {
    chooseGarden();
  }

  @Override
  public DefaultAdapterViewListener<LiftDevice> getViewListener() {
    return new LiftDeviceViewListener(this);
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_lift_device;
  }

  @Override public void onItemClick(int position, LiftDevice item) {
    Bundle bundle = new Bundle();
    // LiftDetailActivity reads the id with getString, so the int id is converted here.
    bundle.putString(LiftDetailActivity.BUNDLE_KEY_LIFT_ID, String.valueOf(item.id));
    bundle.putString(LiftDetailActivity.BUNDLE_KEY_LIFT_NAME, item.name);
    readyGo(LiftDetailActivity.class, bundle);
  }
}
