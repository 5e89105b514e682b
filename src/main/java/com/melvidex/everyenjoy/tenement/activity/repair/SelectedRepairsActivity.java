/*
 * Lists the work orders linked to a repair, in one of two modes chosen by whether a repair id
 * arrived in the extras. Without an id the screen is editable: it starts from the caller's
 * selection, lets checked rows be removed, and sends the list to RepairSearchActivity through the
 * "添加" button. Whatever list that search screen returns is passed straight back to this screen's
 * caller. With an id the screen is read-only and loads linked orders from the server ten per page,
 * with pull-to-refresh and load-more. The `selected` list is shared between the incoming extras,
 * the bundle sent to the search screen and the result intent.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.repair.SelectedRepairViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairSearchResult;
import com.melvidex.everyenjoy.tenement.model.repairs.SelectRepairModel;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;

/**
 * 已选维修单页面
 */
public class SelectedRepairsActivity extends RecyclerBaseActivity<SelectRepairModel> implements OnToolsItemClickListener<SelectRepairModel> {

  /**
   * Extras keys. KEY_SELECTED_REPAIR also names the list in the bundle sent to the search screen
   * and in every result intent.
   */
  public static final String KEY_REPAIR_ID = "key.repair.id";
  public static final String KEY_SELECTED_REPAIR = "key.selected.repair";
  /**
   * One-based page index. onRefresh resets it to 1 and onLoadMore advances it.
   */
  private int currentPage = 1;
  /**
   * Starts as the caller's list. Before it is sent anywhere it is cleared and refilled from
   * `data`, so it always carries what is on screen.
   */
  private ArrayList<SelectRepairModel> selected;
  /**
   * Empty string when the extra is missing, which selects the editable mode.
   */
  private String repairId;

  @Override
  public DefaultAdapterViewListener<SelectRepairModel> getViewListener() {
    // The boolean is true only in editable mode, i.e. when there is no repair id.
    return new SelectedRepairViewListener(this, TextUtils.isEmpty(repairId));
  }

  @Override
  public void onItemClick(final int position, SelectRepairModel item) {
    // Only checked rows that are still in the list ask for confirmation. The row is then removed
    // by the position captured at click time.
    if (item.isCheck && data.contains(item)) {
      new AlertDialog.Builder(this)
          .setMessage("确认删除此工单关联？")
          .setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              SelectedRepairsActivity.this.data.remove(position);
              SelectedRepairsActivity.this.adapter.notifyDataSetChanged();
              dialog.dismiss();
            }
          })
          .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .show();
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void initView() {
    // The extras may lack the list. An empty list keeps the later clear/addAll calls from failing.
    if (selected == null) {
      selected = new ArrayList<>();
    }
    setTitle("关联工单");
    // The caller's selection is shown first. In read-only mode the server pages are appended after
    // it.
    data.addAll(selected);
    if (TextUtils.isEmpty(repairId)) {
      setRightText("添加");
    } else {
      requestData();
    }
    // Paging and refresh exist only in read-only mode. The editable list is purely local.
    content.setHasBottom(!TextUtils.isEmpty(repairId));
    content.setLoadMoreEnable(!TextUtils.isEmpty(repairId));
    content.setRefreshEnable(!TextUtils.isEmpty(repairId));


  }

  @Override
  protected void initList() {
    super.initList();
    int offset = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
    content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, DividerItemDecoration.VERTICAL, R.drawable.line_dotted).setDividerPadding(offset));
  }

  private void requestData() {
    if (TextUtils.isEmpty(repairId))
      return;
    // Fixed page size of 10, which the success handler uses to decide whether more pages exist.
    OkHttpUtils.get(this)
        .url("https://api.example/aapi/correlationMaintains")
        .addParams("pageNo", String.valueOf(currentPage))
        .addParams("pageSize", String.valueOf(10))
        .addParams("maintainId", repairId)
        .build()
        .execute(new BaseCallback<RepairSearchResult>(this, this) {
          @Override
          public void onSuccess(RepairSearchResult repairSearchResult, int id) {
            // Only a full page keeps load-more on. For example, 10 results enable it and 7 results
            // or a null list disable it.
            SelectedRepairsActivity.this.content.setHasBottom(repairSearchResult != null && repairSearchResult.list != null && repairSearchResult.list.size() == 10);
            SelectedRepairsActivity.this.content.setLoadMoreEnable(repairSearchResult != null && repairSearchResult.list != null && repairSearchResult.list.size() == 10);
            // An empty first page shows an error view. An empty later page only stops paging and
            // leaves the loaded rows in place.
            if (repairSearchResult == null || repairSearchResult.list == null || repairSearchResult.list.size() == 0) {
              if (currentPage == 1) {
                showError("未找到工单");
              }
            } else {
              restoreView();
              data.addAll(repairSearchResult.list);
              adapter.notifyDataSetChanged();
            }
            // Called on both branches so the refresh or load indicator always stops.
            content.complete();

          }
        });
  }

  @Override
  protected void onRightClick() {
    // Only the editable mode hands its list to the search screen. Request code 151 matches the
    // check in onActivityResult.
    if (TextUtils.isEmpty(repairId)) {
      super.onRightClick();
      Bundle bundle = new Bundle();
      selected.clear();
      selected.addAll(data);
      bundle.putSerializable(KEY_SELECTED_REPAIR, selected);
      readyGoForResult(RepairSearchActivity.class,
          151, bundle);
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The `data` here is the result Intent, not the list field. The returned list becomes this
    // screen's result unchanged, and the screen closes at once.
    if (resultCode == Activity.RESULT_OK && requestCode == 151) {
      selected = (ArrayList<SelectRepairModel>) data.getSerializableExtra(KEY_SELECTED_REPAIR);
      Intent mIntent = new Intent();
      mIntent.putExtra(KEY_SELECTED_REPAIR, selected);
      setResult(Activity.RESULT_OK, mIntent);
      finish();
    }
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_repair_search;
  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {

  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    // May be null when the caller sent no list. initView handles that case.
    selected = (ArrayList<SelectRepairModel>) extras.getSerializable(KEY_SELECTED_REPAIR);
    repairId = extras.getString(KEY_REPAIR_ID, "");
  }

  @Override
  public void onBackClick() {
    // Only editable mode reports its current list on back. Read-only mode leaves the result unset
    // here.
    if (TextUtils.isEmpty(repairId)) {
      selected.clear();
      selected.addAll(data);
      Intent mIntent = new Intent();
      mIntent.putExtra(KEY_SELECTED_REPAIR, selected);
      setResult(Activity.RESULT_OK, mIntent);
    }
    super.onBackClick();
  }

  @Override
  public void onRefresh() {
    currentPage = 1;
    // The list is cleared before refetching page 1 so rows are not duplicated. This also drops the
    // caller's initial items.
    data.clear();
    adapter.notifyDataSetChanged();
    requestData();
  }

  @Override
  public void onLoadMore() {
    // The next page is appended by onSuccess rather than replacing the list.
    currentPage++;
    requestData();
  }
}
