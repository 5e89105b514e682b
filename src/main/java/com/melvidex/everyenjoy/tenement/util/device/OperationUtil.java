/*
 * Runs one ten-second BLE scan through the BleManager singleton and keeps the devices found in
 * macList. The list is cleared at each search start and handed to the listener. The scanning flag
 * tracks the scan from start to finish, so cancelScan only stops a scan that is running.
 */
package com.melvidex.everyenjoy.tenement.util.device;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.melvidex.everyenjoy.tenement.model.controller.BleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制器蓝牙操作：搜索附近的控制器，每找到一个新设备回调一次
 * {@link OnOperateListener#updateSearchResult}，搜索结束仍无设备时回调 {@link OnOperateListener#onNoDevice()}
 */
public class OperationUtil {
    /**
     * 扫描时长（毫秒）
     */
    private static final long SCAN_TIME = 10 * 1000;

    private final Context context;
    private final List<BleModel> macList = new ArrayList<>();
    private boolean scanning;

    public OperationUtil(Context context) {
        this.context = context;
    }

    /**
     * 搜索附近的蓝牙设备
     */
    public void searchDevice(final OnOperateListener listener) {
        // The application context is passed, so the long-lived singleton holds no page.
        BleManager.getInstance().init((Application) context.getApplicationContext());
        if (!BleManager.getInstance().isSupportBle()) {
            listener.onFailed("find", 0, "您的手机不支持Ble设备");
            return;
        }
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setScanTimeOut(SCAN_TIME)
                .build());
        // Cleared before the scan, so devices from an earlier search are reported again.
        macList.clear();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Stays false when the scan failed to start, so cancelScan then does nothing.
                scanning = success;
                if (!success) {
                    listener.onFailed("find", 0, "搜索失败，请确认蓝牙已打开");
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (bleDevice == null || TextUtils.isEmpty(bleDevice.getMac())) {
                    return;
                }
                // A linear search by MAC skips devices already reported, since a scan can deliver
                // the same device more than once.
                for (BleModel model : macList) {
                    if (bleDevice.getMac().equals(model.getMac())) {
                        return;
                    }
                }
                BleModel model = new BleModel();
                // Devices without a name show their MAC address instead of an empty label.
                model.setName(TextUtils.isEmpty(bleDevice.getName()) ? bleDevice.getMac() : bleDevice.getName());
                model.setMac(bleDevice.getMac());
                macList.add(model);
                // The listener gets the live list rather than a copy, so the list grows as later
                // devices arrive.
                listener.updateSearchResult(macList, model);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                scanning = false;
                // onScanFinish always comes first; onNoDevice follows only when nothing was found.
                listener.onScanFinish();
                if (macList.isEmpty()) {
                    listener.onNoDevice();
                }
            }
        });
    }

    /**
     * 停止搜索
     */
    public void cancelScan() {
        if (scanning) {
            scanning = false;
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * 蓝牙操作回调
     */
    public interface OnOperateListener {
        void onWriteSuccess();

        void onNotifySuccess();

        void onNotify(String result);

        void onConnectSuccess();

        void onConnectFailed(String message, int status);

        void onFailed(String cmd, int status, String message);

        void onTimeOut();

        void onScanFinish();

        /**
         * @param macList      已找到的全部设备
         * @param currentModel 本次新找到的设备
         */
        void updateSearchResult(List<BleModel> macList, BleModel currentModel);

        void onNoDevice();
    }
}
