/*
 * Runs the Bluetooth door-opening flow. It scans for locks whose advertised name starts with an
 * entry of nameLike, reads a lock type and door count from that name, and keeps one GLCallback per
 * device key in callbackMap, where every later step looks it up. For each device found, it checks
 * the local Realm door table for permission; when no row is found and the network is up, it
 * downloads the server list, rewrites the table and checks again. On connect, connectDevice either
 * subscribes to notifications and writes the AES-encrypted open message, or writes the callback's
 * failure message. The static fields hasMany, isOpened and mListener hold per-attempt state, and
 * openDoor resets the two flags.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.AESUtil;
import com.melvidex.everyenjoy.library.util.PatternUtils;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.OpenDoorListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;
import com.melvidex.everyenjoy.tenement.model.door.DoorResult;
import com.clj.fastble.BleManager;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class GLSearch {
    private static final String TAG = "GLSearch";

    /**
     * 普通门禁
     */
    public static final int GL_TYPE_NORMAL = 0;
    /**
     * 多门门禁
     */
    public static final int GL_TYPE_MANY = 1;
    /**
     * 未知类型门禁
     */
    public static final int GL_TYPE_UNKNOWN = -1;

    /**
     * Listener that new callbacks receive in createCallback, and that reFind passes back into
     * openDoor; disconnectAllBle sets it to null.
     */
    private static OpenDoorListener mListener;
    //是否搜索到多门门禁
    private static boolean hasMany;
    //门是否已经打开
    public static boolean isOpened = false;

    /**
     * Besides storing the listener, pushes it into every callback already in callbackMap, so
     * devices found earlier report to the new listener too.
     */
    public static void setmListener(OpenDoorListener listener) {
        mListener = listener;
        for (GLCallback c : callbackMap.values()) {
            c.setListener(mListener);
        }
    }

    /**
     * 门锁蓝牙名称
     */
    public static String[] nameLike;

    static {
        // getDeviceType uses each prefix's index as the lock type, so the order here must match
        // GL_TYPE_NORMAL (0) and GL_TYPE_MANY (1).
        nameLike = new String[]{"GeLin", "GL.DC"};
    }

    /**
     * 开门时开启蓝牙设备Callback记录
     */
    static final Map<String, GLCallback> callbackMap = new HashMap<>();

    /**
     * Resets BleUtil.connectTimes before a user-started attempt; reFind calls openDoor directly,
     * so a re-search after a Bluetooth reset keeps the counter.
     */
    public static void onOpenDoor(Activity activity, OpenDoorListener listener) {
        BleUtil.connectTimes = 0;
        openDoor(activity, listener);
    }

    public static void openDoor(final Activity activity, final OpenDoorListener listener) {
        // Clears the per-attempt flags so a result from the previous attempt cannot block or
        // shortcut this one.
        mListener = listener;
        isOpened = false;
        hasMany = false;
        BleUtil.searchBle(activity, new BleUtil.BleListener() {
            @Override
            public void onSearchSuccess(final String deviceKey, final String name) {
                super.onSearchSuccess(deviceKey, name);
                onSearched(deviceKey, name, activity, this);
            }

            @Override
            public void onFailed(String message, int errorCode, String deviceKey) {
                // A failure for a device that already has a callback goes through that callback;
                // without one, only CODE_NO_DEVICE reaches the listener, and other codes produce
                // no call here.
                if (callbackMap.get(deviceKey) != null) {
                    callbackMap.get(deviceKey).postFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                } else if (mListener != null && errorCode == BleUtil.CODE_NO_DEVICE) {
                    //未知异常，无设备
                    mListener.onOpenDoorFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                }
            }

            @Override
            public void onSuccess(String deviceKey) {

            }
        }, true, 3, nameLike);
    }

    /**
     * Resolves permission for one found device: the local table first, then the server when
     * online. Either way it ends in hasAuth, noAuth or a failure report on the callback that
     * initDevice created.
     */
    public static void onSearched(final String deviceKey, String name, final Activity activity, final BleUtil.BleListener self) {
        // Must run before checkDoor, because both branches below read callbackMap.get(deviceKey),
        // which initDevice fills.
        final BleType type = initDevice(deviceKey, name);
        checkDoor(activity, deviceKey, new DoorAuthListener() {
            @Override
            public void onComplete(DoorModel doorModel) {
                BleUtil.putLog(deviceKey, 1, true);
                callbackMap.get(deviceKey).setDoorModel(doorModel);
                callbackMap.get(deviceKey).hasAuth(activity, deviceKey, type);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                if (NetUtils.isNetworkConnected(activity)) {
                    requestDoorAuto(activity, deviceKey, self, true, type);
                } else {
                    //数据库无数据，无网络
                    BleUtil.putLog(deviceKey, 1, false, "noAuth_noNet");
                    callbackMap.get(deviceKey).noAuth(activity, deviceKey, type);
                    showFailed("需补充权限，请联系管家", self, BleUtil.CODE_NO_AUTH, deviceKey);
                }
            }
        });
    }

    /**
     * Flags a multi-door lock unless its name encodes exactly one door; a name with no digit gives
     * door count 0 and still sets hasMany.
     */
    public static BleType initDevice(String deviceKey, String name) {
        BleType type = getDeviceType(name);
        if (type.getType() == GL_TYPE_MANY && type.getDoorCount() != 1) {
            hasMany = true;
        }
        createCallback(deviceKey, type);
        return type;
    }

    /**
     * Replaces any existing entry, so each search of the same device starts with a fresh callback
     * that holds the current mListener.
     */
    private static void createCallback(String deviceKey, BleType type) {
        if (callbackMap.containsKey(deviceKey)) {
            callbackMap.remove(deviceKey);
        }
        callbackMap.put(deviceKey, type.getType() == GL_TYPE_MANY ? new MuchDoorCallback(mListener, deviceKey) : new SingleDoorCallback(mListener, deviceKey));
    }

    public static GLCallback getCallbackByMac(String mac) {
        return callbackMap.get(mac);
    }

    /**
     * Example: a name "GL.DC3..." matches prefix index 1, so the type is GL_TYPE_MANY, and the
     * character at index 5 is "3", so the door count is 3. A name matching neither prefix gives
     * GL_TYPE_UNKNOWN.
     */
    private static BleType getDeviceType(String name) {
        // type is the index of the matching name prefix, or unknown if none matches
        int type = GL_TYPE_UNKNOWN;
        for (int i = 0; i < nameLike.length; i++) {
            if (name.startsWith(nameLike[i])) {
                type = i;
                break;
            }
        }
        int door;
        // Names shorter than six characters have no character at index 5; the empty string then
        // fails the number check and the count becomes 0.
        String str = name.length() < 6 ? "" : name.substring(5, 6);
        if (PatternUtils.isNumber(str)) {
            door = Integer.parseInt(str);
        } else {
            door = 0;
        }
        return new BleType(type, door);
    }

    /**
     * 仅同步权限，不开门
     */
    public static void requestDoorAuthWithoutOpen(Context context) {
        // The empty device key and unknown type mean the success path stops after rewriting the
        // table, since onRefreshed returns early when open is false.
        requestDoorAuto(context, "", null, false, new BleType(GL_TYPE_UNKNOWN, 0));
    }

    /**
     * 从服务器同步门禁权限，open 为 true 时同步后继续开门
     */
    private static void requestDoorAuto(final Context context, final String deviceKey, final BleUtil.BleListener listener, final boolean open, final BleType type) {
        // The dialog is created only for an open request from a BaseView context, so loading can
        // be null; every dismiss below checks for that.
        final AlertDialog loading = open && (context instanceof BaseView) ? new AlertDialog.Builder(context)
                .setMessage("同步权限中, 请稍后")
                .setCancelable(false)
                .show() : null;
        OkHttpUtils.get(context)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/doorDeviceRight")
                .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("type", "2")
                .build()
                .execute(new BaseCallback<DoorResult>(context, false) {
                    @Override
                    public void onSuccess(DoorResult result, int id) {
                        if (open && context != null && (context instanceof BaseView))
                            ((BaseView) context).dismissLoadingDialog();
                        // The table is rewritten even when open is false;
                        // requestDoorAuthWithoutOpen depends on this after a successful open.
                        refreshAuth(context, result.doors, new DoorAuthListener() {
                            @Override
                            public void onFailed() {
                                super.onFailed();
                                if (loading != null && loading.isShowing())
                                    loading.dismiss();
                            }

                            @Override
                            public void onRefreshed() {
                                if (!open) return;
                                // Unknown-type locks are reported as failures only after the table
                                // has been refreshed, so the sync still takes effect.
                                if (GL_TYPE_UNKNOWN == type.getType()) {
                                    //未知门禁
                                    if (loading != null && loading.isShowing())
                                        loading.dismiss();
                                    BleUtil.putLog(deviceKey, 1, false, "GL_TYPE_UNKNOWN");
                                    showFailed("未知类型门禁", listener, BleUtil.CODE_UNKNOWN_DEVICE, deviceKey);
                                    return;
                                }
                                // Repeats the local lookup that failed in onSearched, now against
                                // the table just written from the server.
                                checkDoor(context, deviceKey, new DoorAuthListener() {
                                    @Override
                                    public void onComplete(DoorModel doorModel) {
                                        if (loading != null && loading.isShowing())
                                            loading.dismiss();
                                        BleUtil.putLog(deviceKey, 1, true);
                                        callbackMap.get(deviceKey).setDoorModel(doorModel);
                                        callbackMap.get(deviceKey).hasAuth(context, deviceKey, type);
                                    }

                                    @Override
                                    public void onFailed() {
                                        super.onFailed();
                                        if (loading != null && loading.isShowing())
                                            loading.dismiss();
                                        BleUtil.putLog(deviceKey, 1, false, "noAuth");
                                        callbackMap.get(deviceKey).noAuth(context, deviceKey, type);
                                        showFailed("需补充权限，请联系管家", listener, BleUtil.CODE_NO_AUTH, deviceKey);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, DoorResult doorResult) {
                        super.onFailed(errCode, errMsg, doorResult);
                        if (loading != null && loading.isShowing())
                            loading.dismiss();
                        if (open && context != null && (context instanceof BaseView))
                            ((BaseView) context).dismissLoadingDialog();
                        // Three outcomes: no parsed body is treated as a network failure; error
                        // code 21 means the user has no door rights and uses the server message
                        // when present; any other error is shown only for an open request on a
                        // known lock type.
                        if (doorResult == null) {
                            BleUtil.putLog(deviceKey, 1, false, "request_auth_failed");
                            showFailed("权限不足，请联网同步", listener, BleUtil.CODE_NO_AUTH, deviceKey);
                        } else if (doorResult.getErrCode() == 21) {
                            BleUtil.putLog(deviceKey, 1, false, "auth_empty");
                            showFailed(TextUtils.isEmpty(doorResult.getErrMsg()) ? "需补充权限，请联系管家" : doorResult.getErrMsg(), listener, BleUtil.CODE_NO_AUTH, deviceKey);
                        } else if (open && GL_TYPE_UNKNOWN != type.getType()) {
                            BleUtil.putLog(deviceKey, 1, false, "getAuth_failed");
                            showFailed(TextUtils.isEmpty(doorResult.getErrMsg()) ? "需补充权限，请联系管家" : doorResult.getErrMsg(), listener, BleUtil.CODE_NO_AUTH, deviceKey);
                        }
                    }
                });
    }

    /**
     * When hasAuth is true, success leads to notifyDevice and then the open write; when false, the
     * failure message is written instead and no notification is subscribed.
     */
    public static void connectDevice(final Context activity, final String deviceKey, final boolean hasAuth, final BleType type) {
        //连接设备
        BleUtil.connect(new BleUtil.BleListener() {
            @Override
            public void onSuccess(String deviceKey) {
                if (hasAuth) {
                    notifyDevice(activity, deviceKey, type);
                } else {
                    failedWrite(deviceKey);
                }
            }

            @Override
            public void onFailed(final String message, int errorCode, final String deviceKey) {
                if (callbackMap.get(deviceKey) != null) {
                    // The Bluetooth reset-and-re-search path runs only when connectTimes is 1 and
                    // a real Activity is available for a new scan; in every other case the failure
                    // goes straight to the callback.
                    if (BleUtil.connectTimes == 1 && (activity instanceof Activity)) {
                        // The reset success and the 500 ms timer race to start reFind;
                        // compareAndSet lets only the first one act, so openDoor is not started
                        // twice.
                        final AtomicBoolean reFound = new AtomicBoolean(false);
                        BleUtil.resetBle(this, 3, message, errorCode, new BleUtil.OnResetBleListener() {
                            @Override
                            public void onSuccess() {
                                if (reFound.compareAndSet(false, true))
                                    reFind((Activity) activity, mListener, message, deviceKey);
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!reFound.compareAndSet(false, true))
                                    return;
                                // When the timer wins, it asks the adapter to enable Bluetooth; if
                                // the request is refused, the connect failure is reported.
                                if (BluetoothAdapter.getDefaultAdapter().enable()) {
                                    reFind((Activity) activity, mListener, message, deviceKey);
                                } else {
                                    callbackMap.get(deviceKey).postFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                                }
                            }
                        }, 500);
                    } else {
                        callbackMap.get(deviceKey).postFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                    }
                }
            }
        }, deviceKey);
    }

    /**
     * 等待蓝牙开启后重新搜索开门，超过重试次数则回调失败
     */
    private static void reFind(final Activity activity, final OpenDoorListener listener, final String message, final String deviceKey) {
        // Checks for Bluetooth after 800 ms, then twice more at 600 ms intervals, so checks happen
        // at about 800, 1400 and 2000 ms before the original failure message is posted.
        Trace.e(TAG, "onScanFinished reSearch : " + deviceKey);
        final Handler reSearch = new Handler();
        reSearch.postDelayed(new Runnable() {
            private int waitBleTimes = 0;

            @Override
            public void run() {
                if (BleManager.getInstance().isBlueEnable()) {
                    openDoor(activity, listener);
                } else {
                    if (waitBleTimes < 2) {
                        waitBleTimes += 1;
                        reSearch.postDelayed(this, 600);
                    } else {
                        callbackMap.get(deviceKey).postFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                    }
                }
            }
        }, 800);
    }

    /**
     * 盖邻
     */
    private static void notifyDevice(final Context context, final String deviceKey, final BleType type) {
        // Subscribes on the service and notify UUIDs that the device's callback supplies; only
        // after the subscription succeeds is the open message written, so the lock's reply cannot
        // arrive before anyone listens.
        BleUtil.addNotify(callbackMap.get(deviceKey).getServiceUUID(), callbackMap.get(deviceKey).getNotifyUUID(),
                new BleUtil.BleListener() {
                    @Override
                    public void onSuccess(String deviceKey) {
                        openWrite(deviceKey);
                    }

                    @Override
                    public void onNotify(String message, String deviceKey) {
                        Trace.e("onNotify notify data message : " + message);

                        // Any error reply marks the device as already retried, so a later notify
                        // failure goes straight to postFailed instead of reconnecting.
                        if ((TextUtils.isEmpty(message) || message.contains("DATEERROR") || message.contains("ERROR")) && BleUtil.deviceMap.get(deviceKey) != null) {
                            BleUtil.deviceMap.get(deviceKey).setReNotifyCount(1);
                        }
                        if (TextUtils.isEmpty(message)) {
                            BleUtil.putLog(deviceKey, 5, false, "notify_empty");
                            showFailed("开门结果为空", this, BleUtil.CODE_OPEN_FAILED, deviceKey);
                        } else if (message.contains("DATEERROR")) {
                            BleUtil.putLog(deviceKey, 5, false, "notify_date_error");
                            showFailed("日期错误", this, BleUtil.CODE_OPEN_FAILED, deviceKey);
                        } else if (message.contains("ERROR")) {
                            BleUtil.putLog(deviceKey, 5, false, "notify_error");
                            showFailed("开门失败", this, BleUtil.CODE_OPEN_FAILED, deviceKey);
                        } else {
                            // Only the first successful reply in an attempt is handled; later
                            // replies only lead to the disconnect below.
                            if (!isOpened) {
                                // While a multi-door lock is waiting for a choice, a reply from a
                                // single-door callback, or from a multi-door callback with one
                                // real door, is dropped and its device released, not reported as
                                // opened.
                                if (hasMany
                                        && callbackMap.get(deviceKey) != null
                                        && (!(callbackMap.get(deviceKey) instanceof MuchDoorCallback) || callbackMap.get(deviceKey).getRealDoorCount() == 1)) {
                                    //有多个同蓝牙门，且未选择后，返回
                                    Trace.e("onNotify return");
                                    removeCallback(deviceKey);
                                    return;
                                }
                                isOpened = true;
                                Trace.e("onNotify hasMany : " + hasMany);
                                Trace.e("onNotify null != callbackMap.get(deviceKey) : " + (null != callbackMap.get(deviceKey)));
                                Trace.e("onNotify !callbackMap.get(deviceKey) instanceof MuchDoorCallback : " + !(callbackMap.get(deviceKey) instanceof MuchDoorCallback));
                                //往设备信息记录表写入开门成功状态
                                BleUtil.putLog(deviceKey, 5, message.contains("OK"), message.contains("OK") ? null : "result parse failed");
                                BleUtil.setSuccess(true);
                                if (callbackMap.get(deviceKey) != null) {
                                    Trace.e("onNotify 2 : ");
                                    callbackMap.get(deviceKey).onSuccess(deviceKey, BleUtil.getLog(deviceKey));
                                }
                                Trace.e("onNotify 3 : ");
                                //从callbackMap取出callback，自此remove
                                removeCallback(deviceKey);

                                // Resyncs the permission table from the server after a successful
                                // open, without showing a dialog and without opening again.
                                requestDoorAuthWithoutOpen(context);
                            }
                            Trace.e("onNotify 4 : ");
                            BleUtil.disconnectBle(deviceKey);
                        }
                    }

                    @Override
                    public void onFailed(final String message, int errorCode, final String deviceKey) {
                        if (!isOpened) {
                            // A device with reNotifyCount 0 gets one more try: disconnect, wait
                            // 500 ms on the main thread, then reconnect with hasAuth true.
                            if (BleUtil.deviceMap.get(deviceKey) != null && BleUtil.deviceMap.get(deviceKey).getReNotifyCount() == 0) {
                                //未重连过，断开后重新连接一次
                                BleManager.getInstance().disconnect(BleUtil.deviceMap.get(deviceKey).getDevice());
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again after the delay because the count or the
                                        // device entry may change in the meantime; incrementing
                                        // first stops this path from retrying a second time.
                                        if (BleUtil.deviceMap.get(deviceKey) != null && BleUtil.deviceMap.get(deviceKey).getReNotifyCount() == 0) {
                                            BleUtil.deviceMap.get(deviceKey).setReNotifyCount(BleUtil.deviceMap.get(deviceKey).getReNotifyCount() + 1);
                                            connectDevice(context, deviceKey, true, type);
                                        } else if (callbackMap.get(deviceKey) != null) {
                                            callbackMap.get(deviceKey).postFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                                        }
                                    }
                                }, 500);
                            } else if (callbackMap.get(deviceKey) != null) {
                                callbackMap.get(deviceKey).postFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                            }
                        }
                    }
                }, deviceKey);
    }

    /**
     * Both helpers read the message text from the device's callback, so they need its callbackMap
     * entry present.
     */
    private static void openWrite(String deviceKey) {
        writeToDevice(deviceKey, callbackMap.get(deviceKey).getOpenMessage(), true);
    }

    private static void failedWrite(String deviceKey) {
        writeToDevice(deviceKey, callbackMap.get(deviceKey).getFailureMessage(), false);
    }

    /**
     * 加密后写入设备
     */
    private static void writeToDevice(final String deviceKey, final String writeMessage, boolean doCallback) {
        // An empty message writes nothing and reports nothing.
        if (TextUtils.isEmpty(writeMessage))
            return;
        if (TextUtils.isEmpty(deviceKey)) {
            // The key is empty here, so this looks up the entry stored under the empty key.
            if (callbackMap.get(deviceKey) != null) {
                callbackMap.get(deviceKey).postFailed("deviceKey is Empty", "", null);
            }
            return;
        }
        Trace.d("write message : " + writeMessage);
        byte[] data = null;
        try {
            // Encrypts with AES-128 using BleUtil.key. If encryption throws, the stack trace is
            // printed and data stays null.
            data = AESUtil.encryptAES128(writeMessage, BleUtil.key);

        } catch (Exception e) {
            e.printStackTrace();
        }
        BleUtil.BleListener listener = new BleUtil.BleListener() {
            @Override
            public void onSuccess(String deviceKey) {
                // For one specific message text, a successful write is shown as a permission
                // failure with CODE_NO_AUTH.
                if ("AT+NOPERMIS".equals(writeMessage)) {
                    BleUtil.showFailed("权限不足", this, BleUtil.CODE_NO_AUTH, deviceKey);
                }
            }

            @Override
            public void onFailed(String message, int errorCode, String deviceKey) {
                // Write errors are ignored once the door counts as opened, so a late error cannot
                // override a success.
                if (!isOpened && callbackMap.get(deviceKey) != null) {
                    callbackMap.get(deviceKey).postFailed(message, deviceKey, BleUtil.getLog(deviceKey));
                }
            }
        };
        BleUtil.write(callbackMap.get(deviceKey).getServiceUUID(), callbackMap.get(deviceKey).getWriteUUID(), data, listener, deviceKey, doCallback);
    }

    /**
     * Callback base for both the local permission lookup (onComplete or onFailed) and the table
     * rewrite (onRefreshed or onFailed); methods are empty so callers override only what they
     * need.
     */
    public static abstract class DoorAuthListener {
        public void onComplete(DoorModel doorModel) {
        }

        public void onFailed() {
        }

        public void onRefreshed() {
        }

    }

    public static void checkDoor(final Context activity, final String doorMacName, final DoorAuthListener listener) {
        // An empty key fails at once without touching Realm.
        if (TextUtils.isEmpty(doorMacName) && listener != null) {
            listener.onFailed();
            return;
        }
        final Realm realm = Realm.getDefaultInstance();
        // The query is asynchronous; the change listener below fires once it has loaded and
        // decides between onComplete and onFailed.
        final DoorModel model = realm.where(DoorModel.class).equalTo("doorMacName", doorMacName).findFirstAsync();
        RealmChangeListener<DoorModel> callback = new RealmChangeListener<DoorModel>() {
            @Override
            public void onChange(DoorModel doorModel) {
                // A missing row leaves the result invalid, which counts as no permission. A found
                // row is copied out of Realm before realm.close(), so the listener gets a detached
                // DoorModel.
                if (listener != null && RealmObject.isValid(doorModel)) {
                    listener.onComplete(realm.copyFromRealm(doorModel));
                } else if (listener != null) {
                    listener.onFailed();
                }
                realm.close();
            }
        };
        RealmObject.addChangeListener(model, callback);
    }

    /**
     * 重新刷新权限DB数据
     *
     * @param activity
     * @param doors    门禁list
     * @param listener 回调
     */
    public static void refreshAuth(final Context activity, final List<DoorModel> doors, final DoorAuthListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting every row before inserting the server list makes the table an exact
                // copy of the latest response; doors missing from it lose permission locally.
                realm.delete(DoorModel.class);
                realm.insert(doors);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onRefreshed();
                    realm.close();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onFailed();
                    realm.close();
                }
                error.printStackTrace();
            }
        });
    }

    private static long getToDay() {
        return System.currentTimeMillis();
    }

    /**
     * Besides reporting through BleUtil, drops the device's callback, so later steps for this
     * device find no entry and stop.
     */
    public static void showFailed(String message, BleUtil.BleListener listener, int errorCode, String deviceKey) {
        BleUtil.showFailed(message, listener, errorCode, deviceKey);
        removeCallback(deviceKey);
    }

    /**
     * Order matters: the entry is removed before removeManyStateByMac scans the map, so this
     * device no longer keeps hasMany set.
     */
    private static void removeCallback(String deviceKey) {
        if (callbackMap.containsKey(deviceKey)) {
            callbackMap.remove(deviceKey);
        }
        removeManyStateByMac(deviceKey);
        BleUtil.disconnectBle(deviceKey);
    }

    public static void disconnectAllBle() {
        //断开所有连接，请注意此处与关闭扫描
        BleUtil.cancelScan();
        BleUtil.destroy();

        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        mListener = null;
    }

    public static boolean isSupportBle(Application application) {
        // BleManager is initialised with the application before the support check, so this can be
        // called first.
        BleManager.getInstance().init(application);
        return BleManager.getInstance().isSupportBle();
    }

    /**
     * 取消 hasMany 状态
     *
     * @param doorMac 门禁蓝牙mac
     */
    public static void removeManyStateByMac(String doorMac) {
        // hasMany stays set while any other device still has a multi-door callback with more than
        // one real door; only when none is left is it cleared.
        for (String key : callbackMap.keySet()) {
            if (!key.equals(doorMac)
                    && callbackMap.get(key) instanceof MuchDoorCallback && callbackMap.get(key).getRealDoorCount() > 1) {
                return;
            }
        }
        hasMany = false;
    }

    /**
     * 多门情况选中后重新执行
     *
     * @param activity androidContext
     * @param doorMac  门禁蓝牙mac
     * @param sonNum   选中的多门的序号
     */
    public static void onMuchChoose(Context activity, String doorMac, int sonNum) {
        // Acts only when the chosen device is itself a multi-door lock with more than one door;
        // otherwise the choice is ignored.
        if (callbackMap.containsKey(doorMac)
                && callbackMap.get(doorMac) instanceof MuchDoorCallback
                && callbackMap.get(doorMac).getRealDoorCount() > 1) {
            // The keys are copied to an array first so entries can be removed from callbackMap
            // during the loop.
            String[] macs = callbackMap.keySet().toArray(new String[]{});
            for (String key : macs) {
                if (!TextUtils.isEmpty(key) && !key.equals(doorMac)
                        && callbackMap.get(key) instanceof MuchDoorCallback
                        && callbackMap.get(key).getRealDoorCount() > 1) {
                    // Other multi-door locks found in the same scan are dropped, so only the
                    // chosen device continues with afterChoose.
                    callbackMap.remove(key);
                }
            }
            ((MuchDoorCallback) callbackMap.get(doorMac)).afterChoose(activity, doorMac, String.valueOf(sonNum));
        }
    }

    /**
     * @param context
     * @param doorMac 门禁蓝牙Mac
     * @return 门禁名称
     */
    public static String getDoorNameByMac(Context context, String doorMac) {
        String doorName = "";
        Realm realm = Realm.getDefaultInstance();

        // A synchronous query, unlike checkDoor. It returns an empty string when there is no row
        // or the name is empty, and closes the Realm before returning.
        DoorModel model = realm.where(DoorModel.class)
                .equalTo("doorMacName", doorMac)
                .findFirst();
        if (RealmObject.isValid(model) && !TextUtils.isEmpty(model.getDoorName())) {
            doorName = model.getDoorName();
        }
        realm.close();
        return doorName;
    }
}
