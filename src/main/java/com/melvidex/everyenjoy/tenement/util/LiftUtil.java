/*
 * Calls a lift over Bluetooth LE. A scan finds a device, and its MAC is checked against lift
 * permissions cached in the "tk_mac" database. When no cached entry exists and the network is up,
 * the permission list is fetched from the server, stored by refreshAuth and checked again.
 * connectDevice then connects, subscribes to notifications, encrypts an AT+TK command built from
 * the floor array and writes it. The device's notify reply decides success or failure, and a
 * success triggers a silent permission refresh. Results reach the caller through LiftListener, and
 * per-device retry state lives in the shared BleUtil.deviceMap.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.AESUtil;
import com.melvidex.everyenjoy.library.util.HexUtil;
import com.melvidex.everyenjoy.library.util.ble.BleLogModel;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.MyBleModel;
import com.melvidex.everyenjoy.tenement.db.NiceDBUtil;
import com.melvidex.everyenjoy.library.db.NiceDB;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.lift.LiftModel;
import com.melvidex.everyenjoy.tenement.model.lift.LiftResult;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LiftUtil {

    public static final  String       TAG         = "LiftUtil";
    /**
     * UUIDs of the GATT service and its two characteristics: notifyDevice subscribes on notifyUUID
     * and writeToDevice writes on writeUUID, both under serviceUUID.
     */
    private static final String serviceUUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String notifyUUID  = "0000fff1-0000-1000-8000-00805f9b34fb";
    private static final String writeUUID   = "0000fff2-0000-1000-8000-00805f9b34fb";


    /**
     * 搜索电梯，本地无权限缓存时请求后台权限
     */
    public static void searchLift(final Activity activity, final LiftListener liftListener) {
        Trace.e(TAG, "ble search start time : " + System.currentTimeMillis());
        // A found device stops the scan before its permission is checked. A device is accepted
        // either from the local cache or, when the network is up, after a server refresh;
        // otherwise onFailed is reported.
        BleUtil.searchBle(activity, new BleUtil.BleListener() {
            @Override
            public void onSearchSuccess(String macAddress, String name) {
                super.onSearchSuccess(macAddress, name);
                BleUtil.cancelScan();
                Trace.e(TAG, "ble search find time : " + System.currentTimeMillis());
                // On a cache hit the caller gets the cached liftName, not the advertised Bluetooth
                // name.
                LiftModel liftModel = getLiftModel(activity, macAddress);

                //------根据本地缓存，确认是否有权限呼叫--------------
                if (null != liftModel) {
                    Trace.e(TAG, "onSearchSuccess putLog");
                    BleUtil.putLog(macAddress, 1, true);
                    if (null != liftListener) {
                        liftListener.onSearch(macAddress, liftModel.liftName, null);
                    } else {
                        Trace.e(TAG, "null == liftListener" + System.currentTimeMillis());
                    }
                } else {

                    //------根据网络状态，确认是否请求后台-------------
                    if (NetUtils.isNetworkConnected(activity)) {
                        //------有网络则请求后台电梯授权-
                        requestLiftAuth(activity, liftListener, macAddress, name, this, true);
                    } else {
                        //------无网络，返回无权限-
                        if (null != liftListener) {
                            // With no cache entry and no network, no request is attempted; the
                            // step-1 log gets reason noAuth_noNet and the listener is told to sync
                            // online.
                            BleUtil.putLog(macAddress, 1, false, "noAuth_noNet");
                            liftListener.onFailed("暂无权限，请联网同步", macAddress, BleUtil.getLog(macAddress));
                        }
                    }
                }
            }

            @Override
            public void onFailed(String message, int errorCode, String macAddress) {
                // A scan failure also cancels the scan, and the listener receives whatever log
                // BleUtil has gathered for that MAC so far.
                BleUtil.cancelScan();
                if (null != liftListener) {
                    liftListener.onFailed(message, macAddress, BleUtil.getLog(macAddress));
                }
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onScanFinish(List<BleDevice> results) {
                if (null != liftListener) {
                    liftListener.onScanFinish(results);
                }
            }
        }, true, 1, new String[]{"GL.EC"});
    }

    /**
     * Returns the first row whose liftMacName equals the given value, or null when nothing
     * matches. The value is concatenated into the where clause, so it is quoted through sqlLiteral
     * first.
     */
    public static LiftModel getLiftModel(final Context activity, String liftMacName) {
        NiceDB dbUtil = NiceDBUtil.create(activity, "tk_mac");
        List<LiftModel> liftModels = dbUtil.findAllByWhere(LiftModel.class, "liftMacName=" + sqlLiteral(liftMacName));
        if (null == liftModels || liftModels.size() == 0) {
            Trace.e("sql : liftMacName=" + sqlLiteral(liftMacName));
        }
        return null == liftModels || liftModels.size() <= 0 ? null : liftModels.get(0);
    }

    /**
     * 转为SQL字符串字面量（单引号加倍）
     */
    private static String sqlLiteral(String value) {
        // Example: O'Brien becomes 'O''Brien'. A null value goes through String.valueOf(Object)
        // and becomes the literal 'null'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * 返回当天凌晨的时间戳
     */
    private static long getToDay() {
        // Builds midnight of the current day in the default time zone from the Calendar year,
        // month and day, using the Date(year - 1900, month, day) constructor.
        Date date = new Date(Calendar.getInstance().get(Calendar.YEAR) - 1900,
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Trace.e("getToDay date year : " + date.getYear());
        Trace.e("getToDay : " + date.getTime());
        return date.getTime();
    }

    /**
     * 请求后台接口
     *
     * @param activity     Context
     * @param liftListener 调用者的Listener
     * @param macAddress   蓝牙地址
     * @param name         蓝牙名称
     * @param open         是否显示loading并回调结果
     */
    public static void requestLiftAuth(final Context activity, final LiftListener liftListener, final String macAddress, final String name, final BleUtil.BleListener bleListener, final boolean open) {
        // open selects between two modes. An interactive call shows and hides the loading dialog
        // when the context is a BaseView and reports every outcome. A background refresh only
        // updates the cache. The request sends the stored Cookie and userId with type 2.
        Trace.e("userId : " + String.valueOf(PreferenceUtil.readInt("userId")));
        if (open && activity instanceof BaseView) {
            ((BaseView) activity).showLoadingDialog();
        }
        OkHttpUtils.get(activity)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/liftRight")
                .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("type", "2")
                .build()
                .execute(new BaseCallback<LiftResult>(activity, false) {
                    @Override
                    public void onSuccess(final LiftResult result, int id) {
                        if (open && activity instanceof BaseView) {
                            ((BaseView) activity).dismissLoadingDialog();
                        }
						/* 开子线程操作数据库,刷新本地权限缓存 */
                        refreshAuth(activity, result.lifts, new LiftAuthListener() {
                            @Override
                            public void onRefreshed() {
                                super.onRefreshed();
                                if (open && activity instanceof BaseView) {
                                    ((BaseView) activity).dismissLoadingDialog();
                                }
                                if (open) {
                                    // A missing or empty list is logged as auth_empty. Otherwise
                                    // the MAC must appear in the refreshed cache to count as
                                    // authorized.
                                    if (null != result.lifts
                                            && result.lifts.size() != 0) {
                                        //------请求后台成功，再次查询本地缓存确认权限--------
                                        LiftModel liftModel = getLiftModel(activity, macAddress);
                                        if (!TextUtils.isEmpty(macAddress) && null != liftModel) {
                                            BleUtil.putLog(macAddress, 1, true);
                                            // liftListener is used here without a null check, so
                                            // an open call needs a non-null listener.
                                            liftListener.onSearch(macAddress, name, null);
                                        } else {
                                            BleUtil.putLog(macAddress, 1, false, "noAuth");
                                            BleUtil.showFailed("权限不足", bleListener, BleUtil.CODE_NO_AUTH, macAddress);
                                        }
                                    } else {
                                        BleUtil.putLog(macAddress, 1, false, "auth_empty");
                                        BleUtil.showFailed("需补充权限，请联系管理员", bleListener, BleUtil.CODE_NO_AUTH, macAddress);
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                super.onFailed();
                                if (open && activity instanceof BaseView) {
                                    ((BaseView) activity).dismissLoadingDialog();
                                }
                            }
                        });
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, LiftResult lastResult) {
                        super.onFailed(errCode, errMsg, lastResult);
                        if (open && activity instanceof BaseView) {
                            ((BaseView) activity).dismissLoadingDialog();
                        }
                        //返回错误且无结果
                        if (null == lastResult) {
                            // With no parsed result, the cache is left untouched. The failure is
                            // logged as request_auth_failed and shown only for an interactive call
                            // from a BaseView.
                            if (open && activity instanceof BaseView) {
                                BleUtil.putLog(macAddress, 1, false, "request_auth_failed");
                                BleUtil.showFailed("请求超时", bleListener, BleUtil.CODE_NO_AUTH, macAddress);
                            }
                        } else if (lastResult.getErrCode() == 21) {
                            //清空本地缓存
                            NiceDBUtil.create(activity, "tk_mac").truncate(LiftModel.class);
                            // Once a result exists, both branches clear the cache, so getLiftModel
                            // returns null until the next successful refresh. Error code 21 and
                            // other codes differ only in the log reason, auth_empty versus
                            // getAuth_failed. The server's errMsg is shown when present, otherwise
                            // a fixed message.
                            if (open) {
                                BleUtil.putLog(macAddress, 1, false, "auth_empty");
                                BleUtil.showFailed(TextUtils.isEmpty(lastResult.getErrMsg()) ? "需补充权限，请联系管家" : lastResult.getErrMsg(), bleListener, BleUtil.CODE_NO_AUTH, macAddress);
                            }
                        } else {
                            // Same handling as the branch above, but logged as getAuth_failed.
                            NiceDBUtil.create(activity, "tk_mac").truncate(LiftModel.class);
                            if (open) {
                                BleUtil.putLog(macAddress, 1, false, "getAuth_failed");
                                BleUtil.showFailed(TextUtils.isEmpty(lastResult.getErrMsg()) ? "需补充权限，请联系管家" : lastResult.getErrMsg(), bleListener, BleUtil.CODE_NO_AUTH, macAddress);
                            }
                        }
                    }

                });
    }

    /**
     * Replaces the whole cache: on a new thread it truncates all LiftModel rows and saves the
     * given list. It then posts onRefreshed, or onFailed if any step throws, to the main looper.
     * Readers should wait for onRefreshed before expecting the new rows.
     */
    public static void refreshAuth(final Context activity, final List<LiftModel> lifts, final LiftAuthListener listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    NiceDB dbUtil = NiceDBUtil.create(activity, "tk_mac");
                    dbUtil.truncate(LiftModel.class);
                    NiceDBUtil.create(activity, "tk_mac").save(lifts);
                    if (null != listener) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRefreshed();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != listener) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailed();
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * 连接设备
     * note : levels为int数组
     */
    public static void connectDevice(final Context activity, final LiftListener listener, final String macAddress, final int[] levels) {
        // Connects to macAddress and, once connected, hands over to notifyDevice with the same
        // levels. Connection failures go straight to listener.onFailed with the MAC's log.
        Trace.e(TAG, "ble search finish time : " + System.currentTimeMillis());

        BleUtil.connect(new BleUtil.BleListener() {
            @Override
            public void onSuccess(String macAddress) {
                Trace.e(TAG, "ble search connected time : " + System.currentTimeMillis());
                //notify and write
                Trace.e(TAG, String.valueOf(System.currentTimeMillis()));

                notifyDevice(activity, listener, macAddress, levels);

                // The MAC is stored once notifyDevice has merely started the subscription, so it
                // is saved even if the later notify or write fails.
                PreferenceUtil.write("last.lift.mac", macAddress);
            }

            @Override
            public void onFailed(String message, int errorCode, String macAddress) {
                if (null != listener) {
                    listener.onFailed(message, macAddress, BleUtil.getLog(macAddress));
                }
            }
        }, macAddress);
    }

    private static void notifyDevice(final Context activity, final LiftListener listener, final String macAddress, final int[] levels) {
        Trace.e(TAG, "ble connect finish time : " + System.currentTimeMillis());

        // The command is written only after the notify subscription succeeds, so the device's
        // reply has a receiver. All further outcomes arrive through onNotify or onFailed below.
        BleUtil.addNotify(serviceUUID, notifyUUID, new BleUtil.BleListener() {
            @Override
            public void onSuccess(String macAddress) {
                Trace.e(TAG, "ble addNotify finish time : " + System.currentTimeMillis());

                //写数据
                if (levels.length > 0) {
                    if (levels[0] != 0) {
                        writeWithLevel(listener, macAddress, levels);
                    } else {
                        writeAllLevel(listener, macAddress);
                    }
                }
            }

            @Override
            public void onNotify(String result, String macAddress) {
                Trace.e(TAG, "ble notify time : " + System.currentTimeMillis());
                Trace.e(TAG, "notify : " + String.valueOf(result));
                // An empty reply or one containing ERROR is a failure. Any other reply is treated
                // as a completed call: the step-5 log is marked successful only when it contains
                // OK, yet setSuccess, disconnect and listener.onSuccess still run.
                if (TextUtils.isEmpty(result)) {
                    BleUtil.putLog(macAddress, 5, false, "result unknown");
                    if (null != listener) {
                        listener.onFailed("呼叫失败", macAddress, BleUtil.getLog(macAddress));
                    }
                } else if (result.contains("ERROR")) {
                    BleUtil.putLog(macAddress, 5, false, "result error");
                    if (null != listener) {
                        listener.onFailed("呼叫失败", macAddress, BleUtil.getLog(macAddress));
                    }
                } else {
                    BleUtil.putLog(macAddress, 5, result.contains("OK"), result.contains("OK") ? null : "result parse failed");
                    BleUtil.setSuccess(true);
                    BleUtil.disconnectBle(macAddress);
                    if (null != listener) {
                        listener.onSuccess(macAddress, BleUtil.getLog(macAddress));
                    }
                    //呼叫成功后刷新本地权限缓存
                    requestLiftAuth(activity, null, macAddress, "", this, false);
                }
            }

            @Override
            public void onFailed(final String message, int errorCode, final String macAddress) {
                // Allows one retry per device model. When reNotifyCount is 0, the device is
                // disconnected; 500 ms later the count is raised to 1 and connectDevice runs the
                // whole sequence again. A count above 0 or a MAC missing from deviceMap goes
                // straight to listener.onFailed. The count is checked again after the delay. new
                // Handler() binds to the calling thread's Looper, so this callback must run on a
                // thread that has one.
                if (null != BleUtil.deviceMap.get(macAddress) && BleUtil.deviceMap.get(macAddress).getReNotifyCount() == 0) {
                    //选择断开连接，刷新一下设备缓存
                    BleManager.getInstance().disconnect(BleUtil.deviceMap.get(macAddress).getDevice());
                    //延迟500ms后取出来再次连接
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Trace.w(TAG, "onNotifyFailure notify retry LiftUtil +=");
                            if (null != BleUtil.deviceMap.get(macAddress) && BleUtil.deviceMap.get(macAddress).getReNotifyCount() == 0) {
                                BleUtil.deviceMap.get(macAddress).setReNotifyCount(BleUtil.deviceMap.get(macAddress).getReNotifyCount() + 1);
                                Trace.w(TAG, "onNotifyFailure notify retry LiftUtil reConnect");
                                connectDevice(activity, listener, macAddress, levels);
                            } else {
                                if (null != listener) {
                                    listener.onFailed(message, macAddress, BleUtil.getLog(macAddress));
                                }
                            }
                        }
                    }, 500);
                } else {
                    if (null != listener) {
                        listener.onFailed(message, macAddress, BleUtil.getLog(macAddress));
                    }
                }
            }
        }, macAddress);
    }

    /**
     * 写数据任意楼层组合
     */
    private static void writeWithLevel(LiftListener listener, String macAddress, int[] levels) {
        // Each floor adds digits after AT+TK: -1 to -3 become 8 followed by the absolute value, 0
        // to 9 get a leading 0, and other values are appended as they are. For {-2, 5, 12} the
        // command is AT+TK820512.
        if (levels == null || levels.length == 0) {
            BleUtil.putLog(macAddress, 0, false, "level is null");
            listener.onFailed("楼层不能为空", macAddress, BleUtil.getLog(macAddress));
        } else {
            StringBuilder builder = new StringBuilder("AT+TK");
            for (int level : levels) {
                if ((level < 0) && (level > -4)) {
                    builder.append("8");
                    builder.append(Math.abs(level));
                } else if (level < 10) {
                    builder.append("0");
                    builder.append(level);
                } else {
                    builder.append(level);
                }
            }
            // A length of 7 means exactly one two-character floor, e.g. {3} gives AT+TK03. Two
            // random digits are then appended, giving for example AT+TK0347, so a single-floor
            // command has the same length as a two-floor one.
            if (builder.length() == 7) {
                builder.append(new Random().nextInt(10));
                builder.append(new Random().nextInt(10));
            }
            openWrite(builder.toString(), listener, macAddress);
        }
    }

    /**
     * 写数据全开
     */
    public static void writeAllLevel(LiftListener listener, String macAddress) {
        // Sends one fixed command string; notifyDevice chooses it when the first element of levels
        // is 0.
        openWrite("AT+TK8400", listener, macAddress);
    }

    private static void openWrite(String data, LiftListener listener, String macAddress) {
        // Every command goes out with needWrite set to true.
        writeToDevice(listener, macAddress, data, true);
    }

    private static void writeToDevice(final LiftListener listener, final String macAddress, final String where, boolean needWrite) {
        // An empty MAC ends the call silently, with no listener callback.
        if (TextUtils.isEmpty(macAddress)) {
            Trace.e(TAG, " deviceKey is Empty");
            return;
        }
        byte[] datas = null;
        try {
            Trace.d("lift write message : " + where);

            // The command text is encrypted with BleUtil.key; the hex form is only logged. If
            // encryption throws, the exception is printed and datas stays null when handed to
            // BleUtil.write.
            datas = AESUtil.encryptTK(where, BleUtil.key);

            String hex = HexUtil.formatHexString(datas);
            hex = hex.toLowerCase();
            System.out.println("encrypt:" + hex);
            Trace.e(TAG, "data : " + HexUtil.formatHexString(datas));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //写数据
        BleUtil.write(serviceUUID, writeUUID, datas, new BleUtil.BleListener() {
            @Override
            public void onSuccess(String macAddress) {
                // A successful write only logs; the call's outcome arrives later through onNotify
                // in notifyDevice.
                Trace.e(TAG, "ble write finish time : " + System.currentTimeMillis());
            }

            @Override
            public void onFailed(String message, int errorCode, String macAddress) {
                if (null != listener) {
                    listener.onFailed(message, macAddress, BleUtil.getLog(macAddress));
                }
            }
        }, macAddress, needWrite);
    }

    public static void addDevice(MyBleModel myBleModel) {
        // Stores the model in the shared BleUtil.deviceMap under its device's MAC, replacing any
        // earlier model for that MAC. notifyDevice reads reNotifyCount from this map.
        BleUtil.deviceMap.put(myBleModel.getDevice().getMac(), myBleModel);
    }

    public static MyBleModel getDevice(String mac) {
        return BleUtil.deviceMap.get(mac);
    }

    public static void disconnectAllBle() {
        // Stops scanning, releases BleUtil, disconnects every device and destroys the BleManager
        // instance. destroy below runs the same four steps.
        BleUtil.cancelScan();
        BleUtil.destroy();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    public static void destroy() {
        BleUtil.cancelScan();
        BleUtil.destroy();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Caller callbacks. onSuccess and onFailed carry the BleLogModel gathered for that MAC, and
     * every onSearch call in this class passes null for berths.
     */
    public interface LiftListener {

        void onSuccess(String macAddress, BleLogModel model);

        void onFailed(String message, String macAddress, BleLogModel model);

        void onScanFinish(List<BleDevice> results);

        /**
         * 当搜索到蓝牙设备时调用
         */
        void onSearch(String macAddress, String name, String[] berths);

    }

    /**
     * Abstract class with empty defaults, so callers override only what they need. refreshAuth
     * invokes onRefreshed or onFailed on the main thread.
     */
    public static abstract class LiftAuthListener {

        public void onComplete(LiftModel lift) {
        }

        public void onFailed() {
        }

        public void onRefreshed() {
        }

    }
}
