/*
 * Extends repair creation for reports started from another record. It reads parentId and
 * patrolStandardId from the extras and adds them to the submit parameters. A garden passed in the
 * extras replaces the selected one. If photos or text were passed, a dialog asks before copying
 * them, along with device ids and the venue id, into the form.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.model.Gardens;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;

import java.util.List;
import java.util.Map;

public class RepairsCreateByActivity extends RepairsCreateActivity {

    public static final int REQUEST_CODE = 0x03;
    private String parentId;
    private int mPatrolStandardId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);

        parentId = extras.getString("parentId");
        // -1 means the standard id is absent; getParams checks this value.
        mPatrolStandardId = extras.getInt("patrolStandardId", -1);

        Trace.e("repair create parentId : " + parentId + " patrolStandardId : " + mPatrolStandardId);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();

        // Runs after super.initViewAndData, so a garden from the extras replaces whatever the base
        // screen set.
        if (null != getIntent().getExtras()) {
            showAddInfoTip();

            // The garden is replaced only when a name is present. getInt yields 0 for the id if
            // "gardenId" is missing.
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("gardenName"))) {
                mGardens = new Gardens();
                mGardens.setId(getIntent().getExtras().getInt("gardenId"));
                mGardens.setName(getIntent().getExtras().getString("gardenName"));
                tvPlotName.setText(mGardens.getName());
            }
        }
    }

    private void showAddInfoTip() {
        if (null == getIntent().getExtras())
            return;

        final List<String> paths = getIntent().getExtras().getStringArrayList("photoPath");

        // && binds tighter than ||, so the dialog shows when there is a non-empty path list, or
        // non-empty content, or both.
        if (null != paths && paths.size() != 0 || !TextUtils.isEmpty(getIntent().getExtras().getString("content"))) {
            new AlertDialog.Builder(RepairsCreateByActivity.this)
                    .setMessage("是否代入异常检查结果？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != paths && paths.size() > 0) {

                                // The current photo list is replaced by the passed paths, followed
                                // by the fixed marker entry as the last element.
                                mPaths.clear();
                                mPaths.addAll(paths);
                                mPaths.add("com.melvidex.everyenjoy.firstImage");
                                GridViewUtil.updateGridViewLayoutParams(localGridView, 4);
                            }

                            if (!TextUtils.isEmpty(getIntent().getExtras().getString("content"))) {
                                etContent.setText(getIntent().getExtras().getString("content"));
                            }

                            // Device ids are taken only when the list is non-empty. The devices
                            // field shows their count, and selectDevice is read from the
                            // serializable "deviceList" extra.
                            if (null != getIntent().getExtras().getStringArrayList("deviceIds") && !getIntent().getExtras().getStringArrayList("deviceIds").isEmpty()) {
                                deviceIds = getIntent().getExtras().getStringArrayList("deviceIds");
                                devices.setText(String.valueOf(null == deviceIds ? 0 : deviceIds.size()));

                                selectDevice = (List) getIntent().getExtras().getSerializable("deviceList");
                            }

                            // venueId is copied and shown only when the extra is non-empty.
                            if (!TextUtils.isEmpty(getIntent().getExtras().getString("venueId"))) {
                                venueId = getIntent().getExtras().getString("venueId");
                                getBinding().activityRepairsCreateVenueId.setText(TextUtils.isEmpty(venueId) ? "" : venueId);
                            }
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
    }

    @Override
    protected Map<String, String> getParams(List<String> fileIds) {
        Map<String, String> params = super.getParams(fileIds);

        // parentId is sent only when a non-empty value arrived in the extras.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("parentId", String.valueOf(parentId));
        }

        // The patrol standard id is added only when the extras carried one.
        if (-1 != mPatrolStandardId) {
            params.put("patrolStandardId", String.valueOf(mPatrolStandardId));
        }

        return params;
    }
}
