/*
 * Opens a Bluetooth door lock without a screen of its own. openDoor registers an OpenDoorListener
 * with GLSearch and starts a BLE scan. When a device is found, it fetches that door's
 * authorization through GLSearch.checkDoor and hands it to the callback GLSearch keeps for that
 * MAC. The listener's success and failure methods each cancel the scan, save an open record
 * through DoorRecordUtil and unregister the listener. requestDoorAuto separately loads the user's
 * door permissions from the server and passes them to GLSearch.refreshAuth.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.PhoneDeviceUtil;
import com.melvidex.everyenjoy.library.util.ble.BleLogModel;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.OpenDoorListener;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;
import com.melvidex.everyenjoy.tenement.model.door.DoorResult;
import com.melvidex.everyenjoy.tenement.util.ble.BleType;
import com.melvidex.everyenjoy.tenement.util.ble.GLSearch;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开门锁工具类（无界面）
 */
public class OpenDoorNoRes {
  public static final String TAG = "OpenDoorNoRes";
  private static OpenDoorNoRes instance = null;
  private MediaUtil mediaUtil;

  /**
   * Created on the first call; every later call returns the same object, which also holds the
   * success sound's player.
   */
  public static OpenDoorNoRes getInstance() {
    if (instance == null) {
      instance = new OpenDoorNoRes();
    }

    return instance;
  }

  public void openDoor(NewBaseActivity activity) {

    OpenDoorListener openDoorListener = new OpenDoorListener() {
      @Override
      public void onDoorSearched(String tag) {
        // useless
      }

      @Override
      public void onOpenDoorFailed(String des, String tag, BleLogModel bleLog) {
        BleUtil.cancelScan();

        saveRecord(activity, 2, tag, bleLog);

        GLSearch.setmListener(null);
      }

      @Override
      public void onOpenDoorSucceeded(String tag, BleLogModel bleLog) {
        BleUtil.cancelScan();

        // The player is kept in a field until playback completes, then cleared by the completion
        // callback.
        mediaUtil = new MediaUtil(activity, "opened.mp3");
        mediaUtil.playerMusic(new MediaUtil.OnMusicCompletionListener(null) {
          @Override
          public void onCompletion(String title) {
            mediaUtil = null;
          }
        });
        saveRecord(activity, 1, tag, bleLog);

        ToastUtils.showToastGravityCenter("门已打开");

        GLSearch.setmListener(null);
      }
    };

    GLSearch.isOpened = false;

    Trace.e(TAG, "ble search start time : " + System.currentTimeMillis());
    Trace.e(TAG, String.valueOf(1));

    // Registered before the scan starts; both outcome handlers set it back to null once a result
    // is saved.
    GLSearch.setmListener(openDoorListener);

    BleUtil.searchBle(activity, new BleUtil.BleListener() {
      @Override
      public void onSearchSuccess(String tag, String name) {
        super.onSearchSuccess(tag, name);

        Trace.e(TAG, String.valueOf(2));

        // The BleType is captured here because the auth callback later passes it to hasAuth for
        // the same MAC.
        BleType bleType = GLSearch.initDevice(tag, name);

        // 请求门锁权限
        GLSearch.checkDoor(activity, tag, new GLSearch.DoorAuthListener() {
          @Override
          public void onComplete(DoorModel auth) {
            Trace.e(TAG, "ble search start time : " + System.currentTimeMillis());

            BleUtil.putLog(tag, 1, true);

            GLSearch.getCallbackByMac(tag).setDoorModel(auth);
            GLSearch.getCallbackByMac(tag).hasAuth(activity, tag, bleType);
          }
        });
      }

      @Override
      public void onSuccess(String mac) {
        // useless
      }

      @Override
      public void onFailed(String des, int code, String mac) {
        Trace.e(TAG, String.valueOf(3));

        // A scan failure reuses the listener's failure path, with the MAC as the tag. It therefore
        // also cancels the scan and saves a result-2 record with BleUtil's log for that MAC.
        openDoorListener.onOpenDoorFailed(des, mac, BleUtil.getLog(mac));
      }
    }, true, 3, false, new String[]{"GeLin","GL.DC1"});
    BleUtil.searchTimes = 1;
    BleUtil.connectTimes = 1;
  }

  /**
   * 保存记录
   *
   * @param context
   * @param result
   */
  private void saveRecord(NewBaseActivity context, int result, String doorMac, BleLogModel bleLog) {
    // result is 1 from the success path and 2 from the failure path. openDoorCostTime is 0 when
    // there is no log or connectedTime is 0; otherwise it is the milliseconds since connectedTime,
    // so a connection 5000 ms ago records "5000". errorReason is empty without a log.
    Map<String, String> params = new HashMap<>();
    params.put("result", String.valueOf(result));
    params.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
    params.put("deviceMac", doorMac);
    params.put("type", "Android_WY");
    params.put("backup", createBackup(context, bleLog));
    params.put("errorReason", bleLog == null ? "" : bleLog.des);
    params.put("openDoorCostTime",
        String.valueOf(bleLog == null || bleLog.connectedTime == 0 ?
            0 : (System.currentTimeMillis() - bleLog.connectedTime)));
    params.put("openMode", "0");
    params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
    DoorRecordUtil.saveDoorRecord(context, GsonUtils.gsonString(params));
  }

  /**
   * Joins two pieces of JSON by hand into {"log": ..., "device": ...}, using {"num":0} for the log
   * part when there is none.
   */
  private String createBackup(Context context, BleLogModel bleLog) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("{\"log\":");
    stringBuilder.append(bleLog == null ? "{\"num\":0}" : GsonUtils.gsonString(bleLog));
    stringBuilder.append(", \"device\":");
    stringBuilder.append(GsonUtils.gsonString(PhoneDeviceUtil.getAllInfo(context)));
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * 获取授权门锁
   *
   * @param activity
   */
  public void requestDoorAuto(final Context activity, final GLSearch.DoorAuthListener listener) {
    // A userId of 0 returns at once, and the listener is never called.
    if (PreferenceUtil.readInt("userId") == 0) {
      return;
    }
    Trace.e("userId : " + String.valueOf(PreferenceUtil.readInt("userId")));
    OkHttpUtils.get(activity)
        .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
        .url("https://shop.example/aapi/doorDeviceRight")
        .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
        .addParams("type", "2")
        .build()
        .execute(new BaseCallback<DoorResult>(activity, false) {
          @Override
          public void onSuccess(DoorResult response, int id) {
            try {
              // A nonzero error code on the success path does nothing further and does not notify
              // the listener. Only an exception thrown here reaches listener.onFailed.
              if (response.getErrCode() == 0) {
                Trace.e(TAG, "get auth success");
                GLSearch.refreshAuth(activity, response.doors, listener);
              }
            } catch (Exception e) {
              e.printStackTrace();
              if (listener != null) {
                listener.onFailed();
              }
            }
          }

          @Override
          protected void onFailed(int errorCode, String errorMsg, DoorResult response) {
            super.onFailed(errorCode, errorMsg, response);
            // 21: 无门锁权限
            if (response != null && response.getErrCode() == 21) {
              Trace.e(TAG, "auth_empty");
            } else {
              Trace.e(TAG, "getAuth_failed");
            }
            if (listener != null) {
              listener.onFailed();
            }
          }
        });
  }
}
