/*
 * Finds nearby BLE door devices, checks access to each one and hands each chosen device to the
 * component that opens it. startFind starts a NewBleUtil scan. Each device found goes either
 * through the auth listener (beforeCheckAuth, then checkAuth, then addBleModel or removeBleModel)
 * or, with checkAuth off, is marked AUTH at once. Authorized devices are merged into deviceMap and
 * passed to OpenDoorListener.onSearchModel. doOpen then sends a device to AirDoorManager or
 * ConnectDoorManager, and results come back through onSuccess and showFailed. All state is static
 * and shared: deviceMap keyed by MAC, the current listener, the scanning flag and one reusable
 * failure runnable on a single Handler.
 */
package com.dorvator.ble.door.operate;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.BleStatus;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 对外提供的操作类
 */
public class DoorManager {

    public static boolean autoDo = false;
    /**
     * Must be set through init before startFind: while it is null, startFind posts its timeout but
     * starts no scan.
     */
    public static Application application;
    private static OpenDoorListener openDoorListener;
    private static final String TAG = "DoorManager";
    /**
     * Insertion order is kept, so onModels lists devices in the order they were found. Entries
     * keep their status across startFind calls made while a scan is running, and the map is
     * cleared only when startFind begins a new scan.
     */
    private static final Map<String, MyBleModel> deviceMap = new LinkedHashMap<>();
    /**
     * If init did not supply one, startFind installs a default listener that authorizes every
     * device through addBleModel with time 0.
     */
    private static OnGLAuthListener authListener;
    /**
     * Set by startFind and cleared once a success or failure is reported; showFailed schedules a
     * failure report only while it is true.
     */
    private static boolean scanning;

    /**
     * Leaves authListener untouched, so unless another init supplied one, startFind falls back to
     * its authorize-everything listener.
     */
    public static void init(Application application) {
        DoorManager.application = application;

    }

    /**
     * 初始化
     *
     * @param application application
     * @param authListener 鉴权监听
     */
    public static void init(Application application, OnGLAuthListener authListener) {
        DoorManager.application = application;
        DoorManager.authListener = authListener;
    }

    public static boolean containsDevice(String mac){
        return deviceMap.containsKey(mac);
    }


    /**
     * 开门 包括蓝牙和空开
     *
     * @param openDoorListener 开门结果监听
     */
    public static void startFind(OpenDoorListener openDoorListener) {
        // Uses the broad name filter set; startFindSingle uses a different set that includes
        // "GDBR".
        startFind(openDoorListener, true, "GeLin", "GL.DC", "GDB");
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have a Looper; the timeout and failure runnables all run there.
     */
    private static Handler handler = new Handler();

    /**
     * With checkAuth true, each found device goes through beforeCheckAuth and the listener's
     * checkAuth. With false, it is put straight into the listener's map and authorized through
     * addBleModel(0, mac).
     */
    public static void startFind(OpenDoorListener mOpenDoorListener, final boolean checkAuth, String... nameLike) {
        if (authListener == null) {
            authListener = new OnGLAuthListener() {
                @Override
                public void checkAuth(String mac) {
                    addBleModel(0, mac);
                }
            };
        }
        scanning = true;
        setRemoveListener();
        openDoorListener = mOpenDoorListener;
        // Reports the not-found failure after 8 s unless onSearched or beforeCheckAuth removes
        // this callback when a device turns up.
        handler.postDelayed(timeOut, 8000);
        //扫描进行中时直接使用已发现的设备
        if (NewBleUtil.isScanning()) {
            // While a scan is still running it is reused, and the devices already known are
            // offered again instead of starting a new search.
            doOldDevice();
            return;
        } else {
            // Only a fresh scan forgets the devices of the previous search.
            deviceMap.clear();
        }
        if (application == null) {
            return;
        }
        NewBleUtil.searchBle(application, new NewBleUtil.BleListener() {
            @Override
            public void onFailed(String msg, int errorCode, String doorMac) {
                super.onFailed(msg, errorCode, doorMac);
                showFailed(msg, doorMac);
            }

            @Override
            public void onSuccess(String doorMac) {

            }


            @Override
            public void onSearchSuccess(MyBleModel myBleModel) {
                super.onSearchSuccess(myBleModel);
                operateMsg("DoorManager : onSearchSuccess : " + myBleModel.getDevice().getMac());
                if (checkAuth) {
                    authListener.beforeCheckAuth(myBleModel);
                } else {
                    // addBleModel looks the MAC up in bleModelMap and would get null without this
                    // entry, so the put must come first.
                    if (authListener.bleModelMap.get(myBleModel.getDevice().getMac()) == null) {
                        authListener.bleModelMap.put(myBleModel.getDevice().getMac(), myBleModel);
                    }
                    authListener.setBleModel(myBleModel);
                    authListener.addBleModel(0, myBleModel.getDevice().getMac());
                }

            }

            @Override
            public void onChange(MyBleModel myBleModel) {
                super.onChange(myBleModel);
                // A MAC not yet in deviceMap is handled like a new discovery. A known device whose
                // status is already past auth (AUTH, SUCCESS or FAILED) is refreshed through
                // onDeviceChange. Known devices in INIT, CHECK_AUTH or NO_AUTH are ignored here.
                if (!deviceMap.containsKey(myBleModel.getDevice().getMac())) {//判断是否可用 并在可用情况下刷新设备
                    if (checkAuth) {
                        authListener.beforeCheckAuth(myBleModel);
                    } else {
                        if (authListener.bleModelMap.get(myBleModel.getDevice().getMac()) == null) {
                            authListener.bleModelMap.put(myBleModel.getDevice().getMac(), myBleModel);
                        }
                        authListener.setBleModel(myBleModel);
                        authListener.addBleModel(0, myBleModel.getDevice().getMac());
                    }
                } else if (deviceMap.get(myBleModel.getDevice().getMac()).getStatus() == BleStatus.AUTH
                        || deviceMap.get(myBleModel.getDevice().getMac()).getStatus() == BleStatus.SUCCESS
                        || deviceMap.get(myBleModel.getDevice().getMac()).getStatus() == BleStatus.FAILED) {

                    onDeviceChange(myBleModel);
                }
            }

            @Override
            public void onScanFinish(List<BleDevice> scanResultList) {
                super.onScanFinish(scanResultList);
                if (openDoorListener != null) openDoorListener.onScanFinish(scanResultList);
            }
        }, true, true, 30 * 1000L, true, new String[]{"GDBO"}, nameLike);
    }

    private static void setRemoveListener() {
        // removeDevice needs two removals from NewBleUtil before the listener hears of it; the
        // first one only clears the alive flag.
        NewBleUtil.setRemoveListener(bleModel -> removeDevice(bleModel.getDevice().getMac()));
    }


    /**
     * 开门 包括蓝牙和空开 指定GD
     *
     * @param openDoorListener 开门结果监听
     */
    public static void startFindSingle(OpenDoorListener openDoorListener) {
        startFind(openDoorListener, true, "GeLin", "GL.DC1", "GDB1", "GDBR");
    }

    /**
     * Stops the current scan and runs a 5 s scan for "GDBR" devices only. Each sighting goes to
     * onDeviceChange, which refreshes the stored entry and, if it is already authorized, queues it
     * again on AirDoorManager.
     */
    public static void searchAirResult() {
        NewBleUtil.cancelScan();
        NewBleUtil.resetStateToOperate();
        NewBleUtil.searchBle(application, new NewBleUtil.BleListener() {
            @Override
            public void onSearchSuccess(MyBleModel myBleModel) {
                super.onSearchSuccess(myBleModel);
                if (myBleModel.getDevice().getName().startsWith("GDBR")) {
                    onDeviceChange(myBleModel);
                }
            }

            @Override
            public void onChange(MyBleModel myBleModel) {
                super.onChange(myBleModel);
                if (myBleModel.getDevice().getName().startsWith("GDBR")) {
                    onDeviceChange(myBleModel);
                }
            }

            @Override
            public void onScanFinish(List<BleDevice> scanResultList) {
                operateMsg("airResult onScanFinish");
                super.onScanFinish(scanResultList);
            }

            @Override
            public void onSuccess(String doorMac) {
            }
        }, true, true, 5 * 1000L, false, new String[]{"GDBR"});
    }

    /**
     * Sets finished devices (SUCCESS or FAILED) back to INIT, so doOldDevice then treats them like
     * any other usable device and promotes them to AUTH.
     */
    private static void resetFinishDevices() {
        String[] keys = deviceMap.keySet().toArray(new String[0]);
        for (int i = 0; i < keys.length; i++) {
            if (deviceMap.get(keys[i]).getStatus() == BleStatus.FAILED
                    || deviceMap.get(keys[i]).getStatus() == BleStatus.SUCCESS){
                deviceMap.get(keys[i]).setStatus(BleStatus.INIT);
            }

        }
    }

    /**
     * 扫描进行中时重置已结束的设备，并通过onModels回调已鉴权的设备
     */
    private static void doOldDevice() {
        // NO_AUTH devices are reported as a permission failure and CHECK_AUTH devices are held
        // back until their auth result arrives. All others, including those just reset, are forced
        // to AUTH and delivered together. An empty map still calls onModels, with an empty list.
        resetFinishDevices();
        List<MyBleModel> deviceList = new ArrayList<>();
        for (MyBleModel myBleModel : deviceMap.values()) {
            if (myBleModel.getStatus() == BleStatus.NO_AUTH) {
                showFailed("权限不足", myBleModel.getDevice().getMac());
                continue;
            } else if (myBleModel.getStatus() == BleStatus.CHECK_AUTH) {
                continue;
            }
            myBleModel.setStatus(BleStatus.AUTH);
            deviceList.add(myBleModel);
        }
        if (openDoorListener != null) {
            openDoorListener.onModels(deviceList);
        }
    }

    /**
     * Cancels the not-found timeout and merges the model into deviceMap. The status checked is
     * that of the stored entry, which may be a different object than the argument. The listener
     * hears of the device only if that status is past auth, so INIT, CHECK_AUTH and NO_AUTH
     * entries stay hidden.
     */
    private static void onSearched(MyBleModel myBleModel) {
        handler.removeCallbacks(timeOut);
        addDeviceMap(myBleModel);
        MyBleModel showDevice = deviceMap.get(myBleModel.getDevice().getMac());
        if (showDevice != null
                && showDevice.getStatus() != BleStatus.NO_AUTH
                && showDevice.getStatus() != BleStatus.CHECK_AUTH
                && showDevice.getStatus() != BleStatus.INIT) {
            if (openDoorListener != null) {
                openDoorListener.onSearchModel(showDevice);
            }
        }
    }


    /**
     * 开门
     */
    public static void doOpen(MyBleModel myBleModel) {
        // Both managers are cleared first so that only this device is queued. A device that
        // already ended in SUCCESS or FAILED is reset to AUTH so a repeat attempt can go ahead.
        // Any name starting with "GDB" (including "GDB1" and "GDBR") goes to AirDoorManager; every
        // other name goes to ConnectDoorManager.
        AirDoorManager.clearDevices();
        ConnectDoorManager.clearDevices();
        NewBleUtil.resetStateToOperate();
        if (myBleModel != null) {
            if (myBleModel.getStatus() == BleStatus.SUCCESS
                    || myBleModel.getStatus() == BleStatus.FAILED) {
                myBleModel.setStatus(BleStatus.AUTH);
            }
            if (myBleModel.getDevice().getName().startsWith("GDB")) {
                AirDoorManager.addDevice(myBleModel);
            } else {
                ConnectDoorManager.addDevice(myBleModel);
            }
        }
    }

    private static void onDeviceChange(MyBleModel myBleModel) {
        onSearched(myBleModel);

        // For "GDBR" devices the freshly scanned BleDevice is copied into the stored entry, and
        // that stored entry is queued on AirDoorManager. This happens only if the device is known
        // and authorized; unknown or NO_AUTH devices stop here.
        if (myBleModel.getDevice().getName().startsWith("GDBR")) {
            MyBleModel oldBleModel = deviceMap.get(myBleModel.getDevice().getMac());
            if (oldBleModel == null
                    || oldBleModel.getStatus() == BleStatus.NO_AUTH) return;
            authListener.setBleModel(myBleModel);//空开更新设备后再操作
            if (oldBleModel.getStatus() == BleStatus.AUTH
                    || oldBleModel.getStatus() == BleStatus.SUCCESS
                    || oldBleModel.getStatus() == BleStatus.FAILED) {
                deviceMap.get(myBleModel.getDevice().getMac()).setDevice(myBleModel.getDevice());
                AirDoorManager.addDevice(deviceMap.get(myBleModel.getDevice().getMac()));
            }
        }
    }

    /**
     * Clearing scanning afterwards makes later showFailed calls skip scheduling a failure report.
     */
    public static void onSuccess(String mac) {
        if (deviceMap.containsKey(mac)) {
            deviceMap.get(mac).setStatus(BleStatus.SUCCESS);
        }
        if (openDoorListener != null) {
            operateMsg("DoorManager : openDoorListener : onOpenDoorSucceeded");
            openDoorListener.onOpenDoorSucceeded(mac, NewBleUtil.getLog(mac));
        }
        scanning = false;
    }

    /**
     * A known device is marked FAILED, unless it is NO_AUTH so that hasAuth still sees the missing
     * permission, and it is disconnected. A null mac, as from the timeout, skips this step. After
     * that a single PostFailedRun is reused: each call removes the pending one and reposts it with
     * the latest message and MAC, so only the last failure within the delay is reported.
     */
    public static void showFailed(String msg, String mac) {
        if (!TextUtils.isEmpty(mac) && deviceMap.containsKey(mac)) {
            if (deviceMap.get(mac).getStatus() != BleStatus.NO_AUTH){
                deviceMap.get(mac).setStatus(BleStatus.FAILED);
            }
            NewBleUtil.disconnectBle(mac);
        }
        if (openDoorListener == null) {
            return;
        }
        // After a failure has been delivered, scanning is false and the runnable exists, so later
        // failures are dropped here until the next startFind.
        if (!scanning && (postFailedRun != null)) {
            return;
        }
        synchronized (DoorManager.class) {
            if (openDoorListener != null && scanning) {
                if (postFailedRun == null) {
                    postFailedRun = new PostFailedRun() {
                        @Override
                        public void run() {
                            if (openDoorListener != null) {
                                openDoorListener.onOpenDoorFailed(msg, mMac, NewBleUtil.getLog(mMac));
                            }
                            scanning = false;
                        }
                    };
                } else {
                    removePostFailedRun();
                }
                int curSize = deviceMap.size();
                boolean failed = true;
                boolean noAuth = isAllNoAuth();
                long delay = 0;

                // Permission failures follow separate rules. With more than one device, a failure
                // is reported only when every device is NO_AUTH; for example, with one NO_AUTH and
                // one AUTH device, nothing is posted and any pending report stays removed. With a
                // single device, the report waits 5 s, and addBleModel cancels it if the device is
                // authorized within that time.
                if (msg.contains("权限")) {
                    if (deviceMap.size() > 1) {
                        //多个设备时，只有全部无权限才回调失败
                        if (!noAuth || curSize < deviceMap.size()) {
                            failed = false;
                        }
                    } else {
                        delay += 5 * 1000;
                    }
                }
                if (failed) {
                    postFailedRun.msg = msg;
                    postFailedRun.mMac = mac;
                    handler.postDelayed(postFailedRun, delay);
                }
            }
        }
    }

    /**
     * Also returns true when deviceMap is empty.
     */
    private static boolean isAllNoAuth() {
        for (MyBleModel bleModel : deviceMap.values()) {
            if (bleModel.getStatus() != BleStatus.NO_AUTH) {
                return false;
            }
        }
        return true;
    }

    private static void removePostFailedRun() {
        handler.removeCallbacks(postFailedRun);
    }

    /**
     * Passes a null MAC, so no device status changes; only the listener is told.
     */
    private static Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            showFailed("未找到设备", null);
        }
    };

    /**
     * Called when a multi-door device needs the user to pick a door; the answer is expected back
     * through onMuchChoose.
     */
    public static void chooseDoor(String mac, int size) {
        operateMsg("chooseDoor : " + size);
        if (openDoorListener != null) {
            openDoorListener.chooseDoor(mac, size);
        }
    }

    /**
     * Routes by the same name prefix as doOpen. A MAC that is no longer in deviceMap is reported
     * as a failure instead.
     */
    public static void onMuchChoose(Context context, String mac, int num) {
        if (deviceMap.get(mac) == null) {
            showFailed("设备丢失", mac);
            return;
        }
        if (deviceMap.get(mac).getDevice().getName().startsWith("GDB")) {
            AirDoorManager.onMuchChoose(mac, num);
        } else {
            ConnectDoorManager.onMuchChoose(mac, num);
        }
    }

    /**
     * Also destroys BleManager and drops the listener, so later callbacks reach no one. deviceMap
     * is left as it is.
     */
    public static void disconnectAllBle() {
        NewBleUtil.destroy();
        ConnectDoorManager.clearDevices();
        AirDoorManager.clearDevices();

        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        openDoorListener = null;
    }


    /**
     * Created lazily by showFailed and reused; its msg and mMac fields are overwritten before each
     * post.
     */
    private static PostFailedRun postFailedRun;

    /**
     * An unknown key gives false. Any known status other than NO_AUTH gives true, including
     * CHECK_AUTH while the check is still running.
     */
    public static boolean hasAuth(String deviceKey) {
        MyBleModel bleModel = deviceMap.get(deviceKey);
        if (bleModel == null) {
            return false;
        } else return bleModel.getStatus() != BleStatus.NO_AUTH;
    }

    /**
     * Its mutable fields let one instance be reposted with a new message and MAC without creating
     * a new runnable.
     */
    abstract static class PostFailedRun implements Runnable {
        public String msg;
        public String mMac;
    }

    /**
     * The entry is never removed from deviceMap. The first call clears the alive flag, and a later
     * call on the dead entry tells the listener through removeDoor. Returns true whenever the MAC
     * is known.
     */
    public static boolean removeDevice(String mac) {
        boolean result = false;
        if (deviceMap.containsKey(mac) && deviceMap.get(mac) != null) {
            operateMsg("DoorManager : removeDevice : " + mac);
            if (deviceMap.get(mac).isAlive()) {
                deviceMap.get(mac).setAlive(false);
            } else {
                if (openDoorListener != null) {
                    openDoorListener.removeDoor(deviceMap.get(mac));
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Adds the counts from both managers; a MAC is normally queued on only one of them.
     */
    public static int getRealDoorCount(String mac) {
        return ConnectDoorManager.getRealDoorCount(mac) + AirDoorManager.getRealDoorCount(mac);
    }

    /**
     * 是否支持蓝牙
     */
    public static boolean isSupportBle(Application application) {
        // BleManager is initialized with the given application before it is asked about support;
        // below API 21 the result is always false.
        BleManager.getInstance().init(application);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BleManager.getInstance().isSupportBle();
    }

    /**
     * 开门结果监听
     */
    public interface OpenDoorListener {

        /**
         * 开门失败回调
         *
         * @param msg    失败信息
         * @param mac    蓝牙mac
         * @param bleLog 蓝牙请求log
         */
        void onOpenDoorFailed(String msg, String mac, BleLogModel bleLog);

        /**
         * 开门成功回调
         *
         * @param mac    蓝牙mac
         * @param bleLog 蓝牙请求log
         */
        void onOpenDoorSucceeded(String mac, BleLogModel bleLog);

        /**
         * 单门和空开回调 开始操作直到 门禁反馈
         *
         * @param myBleModels 门禁model
         */
        void onModels(List<MyBleModel> myBleModels);

        /**
         * 一个门到数据回调
         *
         * @param myBleModel 门禁model
         */
        void onSearchModel(MyBleModel myBleModel);

        /**
         * 多个门选择回调
         *
         * @param mac      门mac
         * @param muchSize 门的数量
         */
        void chooseDoor(String mac, int muchSize);

        /**
         * Receives the device list when the scan started by startFind finishes.
         */
        void onScanFinish(List<BleDevice> scanResultList);

        /**
         * Receives the trace strings sent through DoorManager.operateMsg.
         */
        void operateMsg(String msg);


        /**
         * Called only on the second removal of a device that is already marked not alive.
         */
        void removeDoor(MyBleModel model);
    }

    /**
     * Does nothing while no listener is set, for example after disconnectAllBle.
     */
    public static void operateMsg(String msg) {
        if (openDoorListener != null) openDoorListener.operateMsg(msg);
    }

    /**
     * 鉴权监听
     */
    public static abstract class OnGLAuthListener {
        protected MyBleModel bleModel;
        /**
         * The listener's own record of each device by MAC, kept apart from deviceMap. addBleModel
         * requires an entry here.
         */
        protected Map<String, MyBleModel> bleModelMap = new HashMap<>();

        /**
         * 搜索回调前置
         *
         * @param model 门禁
         */
        public void beforeCheckAuth(MyBleModel model) {
            // "GDBR" devices skip the auth check and are handled by onDeviceChange. Other devices
            // are set to CHECK_AUTH so that onSearched and doOldDevice hold them back until
            // checkAuth answers through addBleModel or removeBleModel. The first sighting is
            // stored, and later sightings only refresh its BleDevice.
            if (model == null || model.getDevice().getName().startsWith("GDBR")) return;
            handler.removeCallbacks(timeOut);

            model.setStatus(BleStatus.CHECK_AUTH);
            if (!bleModelMap.containsKey(model.getDevice().getMac()) || bleModelMap.get(model.getDevice().getMac()) == null) {
                bleModelMap.put(model.getDevice().getMac(), model);
            } else {
                bleModelMap.get(model.getDevice().getMac()).setDevice(model.getDevice());
            }
            addDeviceMap(bleModelMap.get(model.getDevice().getMac()));
            if (!deviceMap.containsKey(model.getDevice().getMac())) {
                removePostFailedRun();
            }
            checkAuth(model.getDevice().getMac());
        }

        /**
         * 检查鉴权
         */
        protected abstract void checkAuth(String deviceKey);


        /**
         * 添加开门数据 表示有权限
         *
         * @param time
         * @param deviceKey
         */
        public void addBleModel(long time, String deviceKey) {
            // deviceKey must already be in bleModelMap, placed there by beforeCheckAuth or
            // startFind; otherwise model is null and the call throws. Any pending failure report
            // is cancelled first, since a device has now been authorized. time is in epoch
            // milliseconds, so the default listener's 0 records the epoch start in the local time
            // zone.
            removePostFailedRun();
            final MyBleModel model = bleModelMap.get(deviceKey);
            model.setStatus(BleStatus.AUTH);
            model.setEndDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).
                    format(new Date(time)));
            NewBleUtil.putLog(model.getDevice().getMac(), 1, true);
            onSearched(model);
        }

        /**
         * 鉴权失败
         *
         * @param msg       失败信息 必填
         * @param deviceKey
         */
        public void removeBleModel(String msg, String deviceKey) {
            // NO_AUTH is set in NewBleUtil's map, in this listener's map and in deviceMap, and the
            // failure then goes through showFailed's multi-device permission rule.
            NewBleUtil.putLog(deviceKey, 1, false, msg);
            if (NewBleUtil.deviceMap.containsKey(deviceKey)){
                NewBleUtil.deviceMap.get(deviceKey).setStatus(BleStatus.NO_AUTH);
            }
            if (bleModelMap.containsKey(deviceKey) && bleModelMap.get(deviceKey) != null){
                bleModelMap.get(deviceKey).setStatus(BleStatus.NO_AUTH);
            }
            if (deviceMap.containsKey(deviceKey) && deviceMap.get(deviceKey) != null){
                deviceMap.get(deviceKey).setStatus(BleStatus.NO_AUTH);
            }
            showFailed("权限不足", deviceKey);
        }

        /**
         * 更新已记录设备的蓝牙信息
         * @param model
         */
        public void setBleModel(MyBleModel model) {
            // The stored entry's BleDevice is replaced only when the model equals that entry by
            // MyBleModel.equals; otherwise nothing changes.
            if (model != null && bleModelMap.get(model.getDevice().getMac()) != null && model.equals(bleModelMap.get(model.getDevice().getMac()))) {
                bleModelMap.get(model.getDevice().getMac()).setDevice(model.getDevice());
            }
        }

        public void setDoorName(String mac, String doorName) {
            if (bleModelMap.get(mac) != null) {
                bleModelMap.get(mac).setDoorName(doorName);
            }
        }
    }

    /**
     * The first sighting stores the object itself. Later sightings only swap in the new BleDevice,
     * so the stored status and alive flag are kept.
     */
    private static void addDeviceMap(MyBleModel model) {
        if (model == null) return;
        if (deviceMap.containsKey(model.getDevice().getMac())) {
            deviceMap.get(model.getDevice().getMac()).setDevice(model.getDevice());
        } else {
            deviceMap.put(model.getDevice().getMac(), model);
        }
    }
}
