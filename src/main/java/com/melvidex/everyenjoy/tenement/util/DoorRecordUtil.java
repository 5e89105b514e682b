/*
 * Reports door-open results to the server and keeps failed or offline reports in local log files.
 * postDoorRecord builds the parameters and posts them with the stored Cookie. When there is no
 * network, or the request fails, it adds an offline timestamp and stores the parameters as JSON
 * through saveDoorRecord. postDoorOfflineRecord later sends the whole doorRecord.log inside [ ] as
 * one "data" field, deleting the file on success or on any failure other than a network failure.
 * Lift records follow the same store-then-upload pattern with their own file, through
 * saveLiftRecord and liftRecord.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.PhoneDeviceUtil;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.NewBleUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DoorRecordUtil {

    public static void saveDoorRecord(Context context, String record) {
        // Null or empty records are dropped. Each stored record later goes out inside the [ ]
        // wrapper that postDoorOfflineRecord adds around the whole file.
        if (null != record && !TextUtils.isEmpty(record)) {
            String path = FileUtil.getSavePath(context) + ".zljwy/doorRecord";
            FileUtil.writeTxtToFile(record, path, "doorRecord.log");
        }
    }

    public static void postDoorOfflineRecord(final Context context) {
        final String path = FileUtil.getSavePath(context) + ".zljwy/doorRecord";
        String record = FileUtil.getFileContent(new File(path, "doorRecord.log"));
        // A missing or empty log file means no request is made.
        if (TextUtils.isEmpty(record))
            return;
        OkHttpUtils.post(context)
                .url("https://api.tenement.example/aapi/doorRecordOffline")
                .addParams("data", "[" + record + "]")
                .build()
                .execute(new BaseCallback<EmptyResult>(context, null) {

                    @Override
                    public void onSuccess(EmptyResult EmptyResult, int id) {
                        FileUtil.deleteFile(path + File.separator + "doorRecord.log");
                    }

                    @Override
                    protected void onFailed(int code, String msg, EmptyResult objResult) {
                        // The file is kept only when the message equals this fixed network-failure
                        // text or the code is -1, so those records are retried on a later call.
                        // Any other failure, such as a server rejection, deletes the file and its
                        // records.
                        if ("网络请求失败".equals(msg) || -1 == code)
                            return;
                        FileUtil.deleteFile(path + File.separator + "doorRecord.log");
                    }
                });
    }

    public static void postDoorRecord(final Context context, BaseView baseView, int num, String mac, BleLogModel model, String mode) {
        Map<String, String> params = new HashMap<>();
        int doorResult = num;
        String openMode = mode;
        String errorReason = "";
        // With no model, openDoorNum is 0 and the backup becomes {"num":0} plus device info.
        int openDoorNum = model == null ? 0 : model.num;
        String mBackup = createBackup(context, model, openDoorNum);
        String doorMac = mac;
        // Result 2 is refined from the model's description. For example, "no_auth" contains "uth"
        // and becomes 3, and exactly "device_too_far" becomes 4.
        if (doorResult == 2 && model != null && !TextUtils.isEmpty(model.des)) {
            errorReason = model.des;
            if (errorReason.contains("uth")) { //权限不足
                doorResult = 3;
            } else if ("device_too_far".equals(errorReason)) { //距离过远
                doorResult = 4;
            }
        }
        // Result 1 always sends an empty errorReason, and any other result sends the model's
        // description when it has one.
        if (doorResult != 1) {
            if (null != model && !TextUtils.isEmpty(model.des))
                errorReason = model.des;
        }
        params.put("result", String.valueOf(doorResult));
        params.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        params.put("deviceMac", doorMac);
        params.put("type", "Android_WY");
        params.put("backup", mBackup);
        params.put("errorReason", errorReason);
        params.put("openDoorCostTime", String.valueOf(NewBleUtil.getCostTime()));
        params.put("openMode", openMode);
        // When offline, the report is stored with the current time and no request is made.
        if (!NetUtils.isNetworkConnected(context)) {
            Trace.e("openDoor no net");
            params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
            saveDoorRecord(context, GsonUtils.gsonString(params));
            return;
        }
        OkHttpUtils.post(baseView)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.tenement.example/aapi/doorRecord")
                .params(params)
                .build()
                .execute(new BaseCallback<EmptyResult>(context, false) {
                    @Override
                    protected void onFailed(int code, String msg, EmptyResult EmptyResult) {
                        super.onFailed(code, msg, EmptyResult);
                        // The callback keeps using the same params map, so the stored record holds
                        // everything that was sent plus the failure time. postDoorOfflineRecord
                        // uploads it later.
                        params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
                        saveDoorRecord(context, GsonUtils.gsonString(params));
                    }

                    // No local copy is kept once the server accepts the report.
                    @Override
                    public void onSuccess(EmptyResult EmptyResult, int id) {

                    }
                });
    }

    /**
     * Builds the JSON by string joining, for example {"log":{"num":0}, "device":<device info
     * JSON>} when model is null. A non-null model is serialized whole in place of the num object.
     */
    private static String createBackup(Context context, BleLogModel model, int num) {
        return "{" +
                "\"log\":" + (model == null ? "{\"num\":" + num + "}" : GsonUtils.gsonString(model)) +
                ", \"device\":" + GsonUtils.gsonString(PhoneDeviceUtil.getAllInfo(context)) +
                "}";
    }

    public static void saveLiftRecord(Context context, String record) {
        if (null != record && !TextUtils.isEmpty(record)) {
            String path = FileUtil.getSavePath(context) + ".zljwy/liftRecord";
            FileUtil.writeTxtToFile(record, path, "liftRecord.log");
        }
    }

    /**
     * Uploads liftRecord.log the same way postDoorOfflineRecord uploads door records, and also
     * logs the record text first.
     */
    public static void liftRecord(final Context context) {
        final String path = FileUtil.getSavePath(context) + ".zljwy/liftRecord";
        String record = FileUtil.getFileContent(new File(path, "liftRecord.log"));
        if (TextUtils.isEmpty(record))
            return;
        Trace.e("postLiftRecord record : " + record);
        OkHttpUtils.post(context)
                .url("https://api.tenement.example/aapi/liftRecord")
                .addParams("data", "[" + record + "]")
                .build()
                .execute(new BaseCallback<EmptyResult>(context, null) {
                    @Override
                    public void onSuccess(EmptyResult EmptyResult, int id) {
                        FileUtil.deleteFile(path + File.separator + "liftRecord.log");
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult objResult) {
                        // The same keep-or-delete rule as for door records: only the
                        // network-failure message or code -1 keeps the file for a retry.
                        if ("网络请求失败".equals(errMsg) || -1 == errCode)
                            return;
                        FileUtil.deleteFile(path + File.separator + "liftRecord.log");
                    }
                });
    }
}
