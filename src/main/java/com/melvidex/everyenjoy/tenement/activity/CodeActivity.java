/*
 * Starts a QR scan from the right-hand action and shows the decoded text, plus the scanner's
 * captured photo when one is provided. The photo file is deleted when the activity is destroyed.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCodeBinding;
import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

public class CodeActivity extends NewBaseActivity<ActivityCodeBinding> {
    private String codePhotoPath;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        setTitle("巡检扫码");
        setRightText("扫一扫");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onRightClick() {
        // Request code 0x01 is what onActivityResult matches to recognise this scan's result.
        readyGoForResult(NewCaptureActivity.class, 0X01);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 161 is the scanner's success result code
        if (161 == resultCode && requestCode == 0X01) {
            // A null Intent is ignored silently, while extras without "qr_scan_result" produce the
            // failure toast.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.getString("qr_scan_result") != null) {
                    // The photo is optional; its path is kept in codePhotoPath so onDestroy can
                    // delete the file.
                    if (bundle.getString("qr_scan_photo_path") != null) {
                        codePhotoPath = bundle.getString("qr_scan_photo_path");
                        Glide.with(this).load(codePhotoPath).fitCenter().into(getBinding().activityCodeImage);
                    }
                    getBinding().activityCodeResult.setText(bundle.getString("qr_scan_result"));
                } else {
                    showToastShort("扫码失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Deletion is skipped when no photo path was stored or it is the literal string "null";
        // the file is removed before the base teardown runs.
        if (!TextUtils.isEmpty(codePhotoPath) && !TextUtils.equals("null", codePhotoPath)) {
            FileUtil.deleteFile(codePhotoPath);
        }
        super.onDestroy();
    }
}
