/*
 * Stores a repair sign-in on the device instead of sending it, by overriding the parent's image
 * step and submit step. compressImg hands the chosen image paths to a SignInOfflineRequest and
 * calls onSubmit, which fills in the form fields, saves the request and closes the screen with
 * RESULT_OK. Both steps first look for stored files under the request's name prefix. If any exist,
 * a dialog asks whether to overwrite them; on agreement the old records are deleted on a
 * background thread and the same step runs again.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.tenement.util.storage.DataStorageUtil;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.SignInOfflineRequest;
import com.melvidex.everyenjoy.tenement.util.storage.repair.upload.SignInUpload;

import java.util.List;

/**
 * 实现离线缓存 签到
 */

public class OfflineRepairSignInActivity extends RepairSignInActivity {

    /**
     * Built from repairId as text, only after super.initViewAndData has returned.
     */
    SignInOfflineRequest request;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        request = new SignInOfflineRequest(this, String.valueOf(repairId));
    }

    @Override
    protected void compressImg() {
        if (checkExists()) {
            showMyDialog(0);
            return;
        }
        request.addAllPath(this.fromPaths);
        onSubmit(null);
    }

    /**
     * where picks the step to rerun after an overwrite: 0 reruns compressImg, any other value
     * reruns onSubmit. The dialog is posted to the main thread because the overwrite branch reruns
     * on a background thread and can reach this method again.
     */
    private void showMyDialog(final int where) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                new AlertDialog.Builder(OfflineRepairSignInActivity.this).setTitle("温馨提示").setMessage("当前离线数据存在签到记录，是否覆盖？").setPositiveButton("覆盖", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog();
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Deletion and rerun stay off the main thread. The rerun calls
                                // checkExists again, so it saves only if the delete removed every
                                // matching file; otherwise the dialog appears again.
                                SignInUpload.deleteByNameLike(OfflineRepairSignInActivity.this, repairId);
                                if (where == 0) {
                                    compressImg();
                                } else {
                                    onSubmit(null);
                                }
                            }
                        }.start();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the parent's submit flag so another submission can start; nothing
                        // is stored.
                        submit = false;
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onSubmit(List<String> imageUrls) {
        if (checkExists()) {
            showMyDialog(1);
            return;
        }

        // completeTime is the save moment in epoch milliseconds; isTel is "1" when the switch is
        // on, else "0".
        request.addParams("id", String.valueOf(repairId));
        if (!TextUtils.isEmpty(prolongReason.getText().toString())) {
            request.addParams("content", prolongReason.getText().toString());
        }
        request.addParams("completeTime", String.valueOf(System.currentTimeMillis()));
        request.addParams("isTel", telSwitch.isChecked() ? "1" : "0");
        request.saveBean();

        // Success is reported as soon as saveBean returns. It is posted to the main thread because
        // this method may be running on the overwrite thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                showToastCenter("签到成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private boolean checkExists() {
        // Any stored file name matching the request's name head counts as an existing record; a
        // null list means none.
        List<String> list = DataStorageUtil.readFileNameByNameLike(request.createFileNameHead(), this);
        return list != null && list.size() > 0;
    }
}
