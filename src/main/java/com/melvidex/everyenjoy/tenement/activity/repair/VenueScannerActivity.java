/*
 * Scans a code and returns the venue id it contains to the calling screen. A non-empty garden id
 * extra is required; without one, the screen closes before the camera permission is requested.
 * Each decoded text must contain the venue page path. The id is whatever follows the four
 * characters starting at "?", and it goes back in the result intent. Unreadable codes or an empty
 * id show a dialog whose button closes the scanner.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import java.util.List;

public class VenueScannerActivity extends NewCaptureActivity {

    public static final String KEY_GARDEN_ID = "gardenId";

    public static final String KEY_VENUE_ID = "venueId";

    private String gardenId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the menu layout inherited from the capture screen.
        layoutMenu.setVisibility(View.GONE);
        if (getIntent() != null && getIntent().getExtras() != null) {
            gardenId = getIntent().getExtras().getString(KEY_GARDEN_ID);
            Trace.d("gardenId : " + gardenId);
        }
        if (TextUtils.isEmpty(gardenId)) {
            ToastUtils.showToastShort("未找到小区");
            finish();
            return;
        }
        // Permission is only requested once the garden check has passed.
        requestPermission();
    }

    private void requestPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setShowApplyDialog(true)
                .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                .setRationalMessage("扫一扫功能需要您授权，否则将不能正常使用")
                .setDeniedCloseBtn("关闭并退出")
                .setPermissions(Manifest.permission.CAMERA)
                .build(), new AcpListener() {

            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Denying the camera permission ends the scanner.
                finish();
            }
        });
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        String scanResult = rawResult.getText();
        // Rejects text that is empty, lacks the venue page path, or ends too early. For example, a
        // text of length 30 with "?" at index 27 fails, because 27 + 4 = 31 exceeds 30.
        if (TextUtils.isEmpty(scanResult) || !scanResult.contains("device/venueInfo.html")
                || scanResult.indexOf("?") + 4 > scanResult.length()) {
            showTip(getString(R.string.can_not_resolution));
            return;
        }
        Trace.w("scanResult : " + scanResult);
        // skip "?id=" to get the venue id
        String venueId = scanResult.substring(scanResult.indexOf("?") + 1 + 3);
        // Empty when the text ends exactly after "?id=", i.e. the length equals the index of "?"
        // plus 4.
        if (TextUtils.isEmpty(venueId)) {
            showTip(getString(R.string.found_no_venue));
            return;
        }
        Intent intent = new Intent();
        // The id travels back as a String under "venueId".
        intent.putExtra("venueId", venueId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showTip(String msg) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Both tips close the activity, so a bad scan ends the scanner instead of resuming
                // scanning.
                finish();
                dialog.dismiss();
            }
        }).show();
    }
}
