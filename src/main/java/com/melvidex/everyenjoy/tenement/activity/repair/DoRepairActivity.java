/*
 * Lists in-progress repair orders page by page, optionally filtered to one garden of the logged-in
 * user. The inherited list screen calls pullData with the current page number and uses setAdapter
 * or clearAdapter for the results. The right-hand button, labelled only when the cached user has
 * more than one garden, opens a picker through chooseGarden. The choice is kept in gardenId, and
 * autoRefresh then reloads with it.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.activity.steward.StatisticalActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import java.util.ArrayList;
import java.util.List;

public class DoRepairActivity extends StatisticalActivity {

    /**
     * Zero means no garden filter; pullData adds gardenId only when it is positive.
     */
    private int gardenId = 0;
    private List<GardenBean> gardens;
    /**
     * Index preselected in the garden picker; getGardenNames updates it as a side effect while
     * building the names.
     */
    private int checkedItemPosition = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
    }

    @Override
    protected void initViewAndData() {
        UserResponse userResponse = ACacheUtil.getUser();
        // The right-hand label is set only for users with two or more gardens.
        if (userResponse != null && userResponse.getGardens() != null && userResponse.getGardens().size() > 1) {
            setRightText("园区");
        }
        super.initViewAndData();
    }

    /**
     * With no gardens the screen closes; with one, it is selected and the menu hidden; with more,
     * a picker is shown.
     */
    private void chooseGarden() {
        Trace.e("gardenId : " + gardenId);

        final UserResponse user = ACacheUtil.getUser();

        if (user == null || user.getGardens() == null || user.getGardens().size() == 0) {
            showNormal("获取小区信息失败");
            finish();
            return;
        }
        gardens = user.getGardens();
        if (gardens.size() == 1) {
            gardenId = gardens.get(0).getId();
            autoRefresh();
            layoutMenu.setVisibility(View.GONE);
            return;
        }
        List<String> items = getGardenNames(user.getGardens());
        // The extra last entry sits at index gardens.size(); with three gardens, choosing index 3
        // sets gardenId to 0, meaning all gardens.
        items.add("全部园区");
        new AlertDialog.Builder(this)
                .setTitle("选择园区")
                .setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setSingleChoiceItems(items.toArray(new String[]{""}), checkedItemPosition,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gardenId = which == gardens.size() ? 0 : gardens.get(which).getId();
                                autoRefresh();
                                dialog.dismiss();
                            }
                        })
                .show();

    }

    /**
     * Returns names in the same order as gardens, so a dialog index maps straight back to a
     * garden.
     */
    private List<String> getGardenNames(List<GardenBean> gardens) {
        List<String> gardenNames = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            GardenBean bean = gardens.get(i);
            gardenNames.add(bean.getName());
            // When gardenId is 0 (all gardens), checkedItemPosition keeps its earlier value.
            if (gardenId != 0 && bean.getId() == gardenId) {
                checkedItemPosition = i;
            }
        }
        return gardenNames;
    }

    @Override
    protected void onRightClick() {
        chooseGarden();
    }

    @Override
    protected void pullData() {
        // Requests ten orders per page for page mCurrentNum, sending the stored Cookie header.
        GetBuilder getBuilder = OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/DoingMaintainList")
                .addParams("pageNo", String.valueOf(mCurrentNum))
                .addParams("pageSize", String.valueOf(10));
        if (gardenId > 0) {
            getBuilder.addParams("gardenId", String.valueOf(gardenId));
        }
        getBuilder.build().execute(new BaseCallback<RepairList>(this, this) {
            @Override
            public void onSuccess(RepairList repairList, int id) {
                // An empty first page clears the list; an empty later page keeps what is already
                // shown.
                if (repairList != null && repairList.getList().size() > 0) {
                    setAdapter(repairList.getList());
                } else if (mCurrentNum == 1) {
                    clearAdapter();
                }
                listView.onRefreshComplete();
            }

            @Override
            protected void onFailed(int errCode, String errMsg, RepairList repairList) {
                super.onFailed(errCode, errMsg, repairList);
                listView.onRefreshComplete();
                // A failed first page switches to the error view; a failed later page steps
                // mCurrentNum back by one and shows only a toast, so the rows already loaded stay.
                if (mCurrentNum == 1) {
                    showError(TextUtils.isEmpty(errMsg) ? "加载失败" : errMsg);
                } else {
                    mCurrentNum--;
                    showToastShort(TextUtils.isEmpty(errMsg) ? "加载失败" : errMsg);
                }

            }
        });
    }

    @Override
    protected String getTitleStr() {
        return "待办工单";
    }

}
