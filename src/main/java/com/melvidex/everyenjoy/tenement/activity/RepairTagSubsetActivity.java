/*
 * Lets the user pick a lower-level report category under a given parent and returns the choice to
 * the caller, using the same layout and adapter as the top-level picker. The extras supply the
 * level, parent id, preselected id and garden id. A missing or empty parent id ends the screen
 * with a toast before any view setup. Otherwise the categories are fetched with the parent id as
 * Pid and the level as Type, the preselected entry is marked and the list is replaced. Tapping a
 * row returns result 100 with its id and name, and a reload repeats the same request.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.RepairsTagAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairtagBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;

/**
 * 报事类型下级分类
 */
public class RepairTagSubsetActivity extends NewBaseActivity<ActivityRepairtagBinding> {

    /**
     * 报事类型等级
     */
    public static final String KEY_REPAIRTAG_LEVEL = "KEY.repair.level";
    /**
     * 上级报事类型ID
     */
    public static final String KEY_REPAIRTAG_SUBSET = "KEY.repair.parentId";

    /**
     * 报事类型ID
     */

    public static final String KEY_REPAIRTAG = "KEY.repair.id";

    /**
     * 小区ID
     */
    public static final String KEY_REPAIRTAG_GARDEN_ID = "KEY.repair.gardenId";

    /**
     * 类型级别
     */
    private int level;

    /**
     * Created only after the parentId check passes; it stays null when the screen exits early.
     */
    private RepairsTagAdapter repairsTagAdapter;
    /**
     * Read with getString, so it is null when absent, which triggers the early finish in
     * initViewAndData.
     */
    private String parentId;
    /**
     * Category to mark as selected; 0 when the extra is missing.
     */
    private int repairId;
    /**
     * Sent as the gardenId parameter; 0 when the extra is missing.
     */
    public int gardenId;

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Becomes the Type parameter of the request.
        level = extras.getInt(KEY_REPAIRTAG_LEVEL);
        parentId = extras.getString(KEY_REPAIRTAG_SUBSET);
        repairId = extras.getInt(KEY_REPAIRTAG);
        gardenId = extras.getInt(KEY_REPAIRTAG_GARDEN_ID);
    }

    @Override
    protected void initViewAndData() {
        // TextUtils.isEmpty is true for both null and "". The return keeps the adapter setup and
        // pullData from running without a parent id.
        if (TextUtils.isEmpty(parentId)) {
            showToastShort(R.string.get_data_error);
            finish();
            return;
        }
        setTitle("报事类型");

        repairsTagAdapter = new RepairsTagAdapter(this, null);
        getBinding().mgRepairTag.setAdapter(repairsTagAdapter);
        getBinding().mgRepairTag.setOnItemClickListener((parent, view, position, id) -> {
            repairsTagAdapter.setSelectPotion(position);
            Maintaintypes.ListBean item = repairsTagAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            // Same contract as the top-level picker: result code 100 with "id" and "name" extras,
            // so one caller handler can serve both screens.
            RepairTagSubsetActivity.this.setResult(100, intent);
            finish();
        });
        pullData();
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        pullData();
    }

    private void pullData() {
        showNormal("");
        showLoadingDialog();
        // Pid carries parentId as given, and Type is the level as a decimal string; for example,
        // level 2 becomes "2".
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", parentId)
                .addParams("Type", "" + level)
                .addParams("gardenId", String.valueOf(gardenId))
                .build()
                .execute(new BaseCallback<Maintaintypes>(RepairTagSubsetActivity.this, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, Maintaintypes maintaintypes) {
                        super.onFailed(errCode, errMsg, maintaintypes);
                        // Unlike the top-level picker, the error view shows the errMsg argument
                        // rather than reading the response body.
                        showError(errMsg);
                    }

                    @Override
                    public void onSuccess(Maintaintypes maintaintypes, int id) {
                        restoreView();
                        // The selection is set before the list is replaced, so the incoming rows
                        // are bound with it already known.
                        repairsTagAdapter.setSelectID(repairId);
                        repairsTagAdapter.clearAddData(maintaintypes.getList());
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error states cover layoutTagContent, as in the top-level picker.
        return getBinding().layoutTagContent;
    }
}
