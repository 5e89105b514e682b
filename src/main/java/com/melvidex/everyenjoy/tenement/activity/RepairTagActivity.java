/*
 * Lets the user pick a top-level report category for a garden and hands the choice back to the
 * screen that opened it. The bundle extras supply the id to show as selected and the garden id.
 * initViewAndData sets up the list adapter and tap handler, then pullData fetches the categories.
 * On success the selection is marked and the list contents are replaced. Tapping a row returns
 * result code 100 with that row's id and name and closes the screen, while a reload from the error
 * view repeats the fetch.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.RepairsTagAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairtagBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;

/**
 * 报事类型
 */
public class RepairTagActivity extends NewBaseActivity<ActivityRepairtagBinding> {

    /**
     * 报事类型ID
     */
    public static final String KEY_REPAIRTAG = "KEY.repair.id";
    /**
     * Extra key for the garden id, which is sent as the gardenId query parameter.
     */
    public static final String KEY_GARDEN_ID = "KEY.repair.gardenId";
    private RepairsTagAdapter repairsTagAdapter;

    /**
     * Id of the category to mark as selected once data arrives; Bundle.getInt gives 0 when the
     * caller omits it.
     */
    private int repairId;
    private int gardenId;

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getInt(KEY_REPAIRTAG);
        gardenId = extras.getInt(KEY_GARDEN_ID);
    }

    @Override
    protected void initViewAndData() {
        setTitle("报事类型");

        // The adapter starts with no data and is filled only by clearAddData in onSuccess.
        repairsTagAdapter = new RepairsTagAdapter(this, null);
        getBinding().mgRepairTag.setAdapter(repairsTagAdapter);
        getBinding().mgRepairTag.setOnItemClickListener((parent, view, position, id) -> {
            repairsTagAdapter.setSelectPotion(position);
            Maintaintypes.ListBean item = repairsTagAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            // Result code is 100, not RESULT_OK (-1), so a caller testing for RESULT_OK will not
            // see this result.
            RepairTagActivity.this.setResult(100, intent);
            finish();
        });
        pullData();
    }

    private void pullData() {
        showNormal("");
        showLoadingDialog();
        Trace.e("gardenId : " + gardenId);
        // The URL is the endpoint with the stored fsToken appended. Pid is fixed at "0" and Type
        // at "1", whereas the subset screen sends a parent id and a level in these same
        // parameters.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", "0")
                .addParams("Type", "1")
                .addParams("gardenId", String.valueOf(gardenId))
                .build()
                .execute(new BaseCallback<Maintaintypes>(RepairTagActivity.this, this) {
                    @Override
                    public void onSuccess(Maintaintypes maintaintypes, int id) {
                        restoreView();
                        // The selected id is set before the list is replaced, so the adapter
                        // already holds it when the new rows are added.
                        repairsTagAdapter.setSelectID(repairId);
                        repairsTagAdapter.clearAddData(maintaintypes.getList());
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, Maintaintypes maintaintypes) {
                        super.onFailed(errCode, errMsg, maintaintypes);
                        // The error view shows the message carried in the response body, not the
                        // errMsg argument.
                        showError(maintaintypes.getErrMsg());
                    }
                });

    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error states are drawn over layoutTagContent.
        return getBinding().layoutTagContent;
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // A retry sends the same request with the same gardenId, since none of the inputs change
        // after getBundleExtras.
        pullData();
    }
}
