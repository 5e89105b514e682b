/*
 * Runs a single-device Bluetooth scan through DoorManager and opens the first door model it finds.
 * The shared instance keeps a failure count and the found model, and both are reset on each
 * openDoor call. A failed open is retried while fewer than three failures have occurred and a
 * model is known. That allows at most three attempts: the first try, then retries after failures
 * one and two. On success a sound plays, a door record is posted and a toast is shown.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.PhoneDeviceUtil;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.util.DoorRecordUtil;
import com.melvidex.everyenjoy.tenement.util.MediaUtil;
import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.operate.DoorManager;
import com.dorvator.ble.util.LogUtil;

import java.util.List;

public class NewOpenDoorNoRes
{

    public static final String TAG = "OpenDoorNoRes";
    /**
     * Created lazily and shared by every caller of getInstance.
     */
    private static NewOpenDoorNoRes instance;

    public static boolean result = false;

    private MediaUtil mediaUtil;

    private MyBleModel myBleModel;

    private int times;

    public static NewOpenDoorNoRes getInstance()
    {
        if (instance == null)
        {
            instance = new NewOpenDoorNoRes();
        }
        return instance;
    }

    public void openDoor(final NewBaseActivity activity)
    {
        // Resets the failure count and the found model for each openDoor call.
        times = 0;
        myBleModel = null;

        DoorManager.OpenDoorListener listener = new DoorManager.OpenDoorListener()
        {
            @Override
            public void onOpenDoorSucceeded(String doourMac, BleLogModel log)
            {
                // Kept in a field while the sound plays and cleared in onCompletion.
                mediaUtil = new MediaUtil(activity, "opened.mp3");
                mediaUtil.playerMusic(new MediaUtil.OnMusicCompletionListener(null)
                {
                    @Override
                    public void onCompletion(String filePath)
                    {
                        mediaUtil = null;
                    }
                });

                saveRecord(activity, 1, doourMac, log);
                ToastUtils.showToastGravityCenter("门已打开");
            }

            @Override
            public void operateMsg(String msg)
            {

            }

            @Override
            public void onOpenDoorFailed(String msg, String mac, BleLogModel log)
            {
                // Trace: failure 1 sets times to 1 and retries, failure 2 retries, and failure 3
                // stops.
                times++;
                if (times < 3 && myBleModel != null)
                {
                    DoorManager.doOpen(myBleModel);
                }
            }

            @Override
            public void onSearchModel(MyBleModel model)
            {
                // Only the first model found is opened; later models are ignored.
                if (myBleModel == null)
                {
                    myBleModel = model;
                    DoorManager.doOpen(model);
                }
            }

            @Override
            public void onModels(List<MyBleModel> models)
            {

            }

            @Override
            public void chooseDoor(String mac, int doorCount)
            {

            }

            @Override
            public void removeDoor(MyBleModel model)
            {

            }

            @Override
            public void onScanFinish(List<BleDevice> allDeviceList)
            {
                LogUtil.e("noRes onScanFinish ------------------------");
            }
        };
        LogUtil.e("noRes startFind");
        Trace.e("OpenDoorNoRes", "ble search start time : " + System.currentTimeMillis());
        Trace.e(TAG, String.valueOf(1));
        // Only starts the scan; everything after this point happens in the listener callbacks.
        DoorManager.startFindSingle(listener);
    }

    private static String createBackup(Context context, BleLogModel log)
    {
        return new StringBuilder()
                .append("{\"log\":")
                .append(log == null ? "{\"num\":0}" : GsonUtils.gsonString(log))
                .append(", \"device\":")
                .append(GsonUtils.gsonString(PhoneDeviceUtil.getAllInfo(context)))
                .append("}")
                .toString();
    }

    /**
     * Posts nothing when mac is empty.
     */
    private static void saveRecord(Context context, int isOpened, String mac, BleLogModel log)
    {
        if (TextUtils.isEmpty(mac))
        {
            Trace.e("Device Mac isEmpty");
            return;
        }
        DoorRecordUtil.postDoorRecord(context, null, isOpened, mac, log, "2");

    }
}
