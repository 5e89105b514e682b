/*
 * Turns a device shake into a callback for the calling activity. The constructor builds a
 * ShakeDetector with this object as its listener and starts it at once. Each detected shake
 * requests coarse location permission through Acp; when it is granted the phone vibrates and
 * Bluetooth is checked before the listener runs. Every branch after a shake ends in
 * setShakeEnable(true), so detection is switched back on whichever path is taken. Callers pair
 * startShake and stopShake with their own lifecycle.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.Manifest;
import android.app.Service;
import android.hardware.SensorManager;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.shake.ShakeDetector;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;

import java.util.List;

public class ShakeUtil implements ShakeDetector.Listener {

    private NewBaseActivity activity;
    private ShakeDetector shakeDetector;

    private OnShakeListener listener;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeUtil(NewBaseActivity activity, OnShakeListener listener) {
        this.activity = activity;
        this.listener = listener;
        shakeDetector = new ShakeDetector(this);
        // The sensor is registered during construction, so no separate startShake call is needed
        // after creating the object.
        startShake();
    }

    public void startShake() {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Service.SENSOR_SERVICE);
        // The detector is always set by the constructor, so in practice the toast appears only
        // when the sensor service lookup returns null.
        if (shakeDetector != null && sensorManager != null) {
            shakeDetector.start(sensorManager);
            shakeDetector.setShakeEnable(true);
        } else {
            activity.showToastShort(R.string.shake_register_failed);
        }
    }

    public void stopShake() {
        if (shakeDetector != null) {
            shakeDetector.stop();

            // The detector is both stopped and disabled, so a later startShake must turn it back
            // on, which it does.
            shakeDetector.setShakeEnable(false);
        }
    }

    @Override
    public void hearShake() {
        // 动态申请权限
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("为了正常使用摇一摇相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                        .setDeniedCloseBtn("关闭")
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Vibrator mVibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
                        if (mVibrator != null)
                            mVibrator.vibrate(500);
                        // Reaches the Bluetooth check only after permission is granted and a 500
                        // ms vibration has been requested.
                        ShakeUtil.this.onShake();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // A denial still re-enables detection, so the next shake asks for the
                        // permission again.
                        shakeDetector.setShakeEnable(true);
                    }
                });
    }

    /**
     * Being public, this can be called directly, skipping the permission request and vibration.
     * The listener fires only when BLE is supported and Bluetooth is enabled; otherwise a toast is
     * shown.
     */
    public void onShake() {
        if (BleUtil.isSupportBle(activity.getApplication())
                && BleUtil.checkBluetoothEnable(activity)) {
            shakeDetector.setShakeEnable(true);
            listener.onShake();
        } else {
            activity.showToastShort(R.string.bluetooth_enable_false);
            shakeDetector.setShakeEnable(true);
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch. Positive opens LoginActivity
     * through readyGoThenKill, and negative only dismisses the dialog.
     */
    private void showNeedLoginDialog() {
        new MaterialDialog.Builder(activity)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("提示：")
                .content("该功能需要您登录进行操作, 是否登录?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        activity.readyGoThenKill(LoginActivity.class);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
