/*
 * Downloads every part of one repair work order for offline use and lists the order in a local
 * offline_repair database table. Results are reached by keys that all start with this repair's id,
 * through an in-memory map with disk as fallback. cacheSelfBeans starts the process and asks
 * before overwriting existing data. The first request is then sent from a background thread, and
 * each step starts the next only from its success callback: detail, life record, patrol standards
 * and their details, devices and meter readings, follow-ups, delays, route, route progress,
 * feedback, sign-in. A failure reported through RepairCallback ends the chain and deletes
 * everything stored for this repair.
 */
package com.melvidex.everyenjoy.tenement.util.storage.repair.cache;

import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.db.NiceDB;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.request.RequestCall;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.MD5Util;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.db.NiceDBUtil;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;
import com.melvidex.everyenjoy.tenement.model.device.DeviceListResult;
import com.melvidex.everyenjoy.tenement.model.device.DeviceModel;
import com.melvidex.everyenjoy.tenement.model.device.MaintainDeviceLastResult;
import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryResult;
import com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatusResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RouteResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardDetailResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;
import com.melvidex.everyenjoy.tenement.util.storage.DataStorageUtil;
import com.melvidex.everyenjoy.tenement.util.storage.StorageBase;
import com.melvidex.everyenjoy.tenement.util.storage.repair.upload.DeviceUpload;
import com.melvidex.everyenjoy.tenement.util.storage.repair.upload.RouteUpload;
import com.melvidex.everyenjoy.tenement.util.storage.repair.upload.SignInUpload;
import com.melvidex.everyenjoy.tenement.util.storage.repair.upload.StandardUpload;
import com.melvidex.everyenjoy.tenement.util.storage.repair.upload.WorkOrderUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RepairStorage extends StorageBase {
    /**
     * Summary row for the order list. pullData builds it from the fetched detail and saves it to
     * the offline_repair table, where isBeansExists looks for it.
     */
    private OfflineListBean offlineListBean;
    /**
     * Work order id, used in every request, in the key prefix and as the database row id.
     */
    private int repairId;

    public RepairStorage(NewBaseActivity context, int repairId) {
        super(context);
        this.repairId = repairId;
    }

    /**
     * Loads the results of a finished download from disk into the memory map. FollowHistoryResult
     * is read four times because follow-ups, delays, feedback and sign-ins share that type and
     * differ only by key suffix. Standard details are keyed by standard id, so they are not loaded
     * here.
     */
    @Override
    protected void onReadSelfBeans() {
        readBean(RepairDetail.class);
        readBean(WorkOrderBean.class);
        readBean(StandardsResult.class);
        readBean(DeviceListResult.class);
        readBean(FollowHistoryResult.class);
        readBean(FollowHistoryResult.class, "Prolong");
        readBean(RouteResult.class);
        readBean(RoutePointStatusResult.class);
        readBean(FollowHistoryResult.class, "Feedback");
        readBean(FollowHistoryResult.class, "SignIn");
    }

    /**
     * Shorthand for the empty suffix, which every single-instance result uses.
     */
    private <T> T readBean(Class<T> mClass) {
        return readBean(mClass, "");
    }

    /**
     * Reads the bean for the derived key from disk, puts it into the memory map so that later
     * getBean calls find it there, and returns it.
     */
    private <T> T readBean(Class<T> mClass, String append) {
        String primaryKey = createPrimaryKey(mClass, append);
        Object bean = DataStorageUtil.readBean(mClass, primaryKey, context);
        putBean(primaryKey, DataStorageUtil.readBean(mClass, primaryKey, context));
        return (T) bean;
    }

    /**
     * Lets other code put a bean into the memory map under the same key scheme the download uses.
     */
    public void putBean(Class mClass, String append, Object bean) {
        putBean(createPrimaryKey(mClass, append), bean);
    }

    public void putBean(Class mClass, Object bean) {
        putBean(mClass, "", bean);
    }

    /**
     * Entry point. If this repair already has both a cached detail file and a database row, the
     * user must confirm the overwrite; otherwise the download starts at once.
     */
    @Override
    public void cacheSelfBeans() {
        if (isBeansExists()) {
            showExistsTip();
        } else {
            onCache();
        }
    }

    /**
     * Both checks must pass: the app files directory must contain a file named with the detail
     * class's simple name plus its key, and the table must hold a row whose id equals repairId. A
     * file without a row, or a row without a file, counts as not cached.
     */
    private boolean isBeansExists() {
        NiceDB db = NiceDBUtil.create(context, "offline_repair");
        List<OfflineListBean> list = db.findAllByWhere(OfflineListBean.class, "id=" + repairId);
        return new File(
                context.getFilesDir().getPath(),
                RepairDetail.class.getSimpleName() + createPrimaryKey(RepairDetail.class, "")
        ).exists() && list != null && list.size() > 0;
    }

    /**
     * Shows the loading dialog on the calling thread, then sends the first request from a new
     * thread. The dialog stays up until onCacheComplete or a failure closes it.
     */
    private void onCache() {
        context.showLoadingDialog();
        new Thread() {
            @Override
            public void run() {
                super.run();
                pullData();
            }
        }.start();
    }

    /**
     * Choosing overwrite deletes the old data and then downloads again, both on one background
     * thread and in that order, so new results are not removed after they are written. Cancelling
     * leaves the existing data as it is.
     */
    private void showExistsTip() {
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("当前工单已存在离线数据，是否覆盖？")
                .setPositiveButton("覆盖", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.showLoadingDialog();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        deleteOldData();
                        pullData();
                    }
                }.start();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Removes everything kept for this repair: each kind of queued upload, all stored data whose
     * names match the Repair-id- prefix, and the database row. Every caller in this class runs it
     * off the main thread.
     */
    public void deleteOldData() {
        StandardUpload.deleteByNameLike(context, repairId);
        DeviceUpload.deleteByNameLike(context, repairId);
        RouteUpload.deleteByNameLike(context, repairId);
        SignInUpload.deleteByNameLike(context, repairId);
        WorkOrderUpload.deleteByNameLike(context, repairId);
        DataStorageUtil.deleteDataByNameLike(context, createPrimaryKeyHeader());
        deleteOldDB();
    }

    public void deleteOldDB() {
        NiceDB db = NiceDBUtil.create(context, "offline_repair");
        // Matches both the id and its negation; for repairId 42 the condition is id=42 or id=-42.
        db.deleteByWhere(OfflineListBean.class, "id=" + repairId + " or id=" + (-1 * repairId));
    }

    /**
     * Last step of a successful chain. requestSignIn posts it to the UI thread because it closes
     * the dialog and shows a toast.
     */
    private void onCacheComplete() {
        context.dismissLoadingDialog();
        ToastUtils.showToastGravityCenter("离线成功");
    }

    /**
     * Reached from RepairCallbackListener.onFailed after a failed step. On the main thread the
     * deletion moves to a new thread; on a worker thread it runs inline.
     */
    public void onOfflineFailed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    deleteOldData();
                }
            }.start();
        } else {
            deleteOldData();
        }
    }

    /**
     * Step one fetches the work order detail using the stored cookie and token. Its success
     * callback starts the next step first, then builds the list row and saves it, so the row is
     * written while the rest of the chain goes on.
     */
    protected void pullData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintains/" + repairId + "?SUID=" + PreferenceUtil.readString("fsToken"))
                .build()
                .execute(createCallback(RepairDetail.class, new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        addDate();

                        // getBean checks the memory map first and falls back to disk.
                        RepairDetail bean = getBean(RepairDetail.class);
                        offlineListBean = new OfflineListBean(PreferenceUtil.readInt("userId"));
                        offlineListBean.setId(bean.getId());

                        // Display name priority: a job name wins; otherwise house, unit and room
                        // from the garden grid; then the garden name; then the user's nickname;
                        // then the username. If none of these is present, no name is set.
                        String quartzJobName = bean.getQuartzJobName();
                        if (!TextUtils.isEmpty(quartzJobName)) {
                            offlineListBean.setQuartzJobName(quartzJobName);
                        } else if (bean.getGarden() != null && bean.getGarden().getGrids() != null) {
                            offlineListBean.setHouseName(bean.getGarden().getGrids().getHouseName());
                            offlineListBean.setUnitName(bean.getGarden().getGrids().getUnitName());
                            offlineListBean.setRoomName(bean.getGarden().getGrids().getRoomName());
                        } else if (bean.getGarden() != null && !TextUtils.isEmpty(bean.getGarden().getName())) {
                            offlineListBean.setName(bean.getGarden().getName());
                        } else if (bean.getUser() != null && !StringUtils.isEmpty(bean.getUser().getNickName())) {
                            offlineListBean.setName(bean.getUser().getNickName());
                        } else if (!StringUtils.isEmpty(bean.getUsername())) {
                            offlineListBean.setName(bean.getUsername());
                        }

                        offlineListBean.setProperty(bean.getProperty());
                        offlineListBean.setStaffName(bean.getStaff().getIdNo());

                        // The repair type takes the most specific level that has a name (third,
                        // then second, then first), or an empty string if none does.
                        if (bean.getMaintainType3() != null && !StringUtils.isEmpty(bean.getMaintainType3().getName())) {
                            offlineListBean.setRepairTypeName(bean.getMaintainType3().getName());
                        } else if (bean.getMaintainType2() != null && !StringUtils.isEmpty(bean.getMaintainType2().getName())) {
                            offlineListBean.setRepairTypeName(bean.getMaintainType2().getName());
                        } else if (bean.getMaintainType1() != null && !StringUtils.isEmpty(bean.getMaintainType1().getName())) {
                            offlineListBean.setRepairTypeName(bean.getMaintainType1().getName());
                        } else {
                            offlineListBean.setRepairTypeName("");
                        }
                        // The database save runs on its own thread, apart from the callback's
                        // thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                NiceDBUtil.create(context, "offline_repair").save(offlineListBean);
                            }
                        }.start();
                    }
                }));
    }

    /**
     * Step two fetches the life record, kept as WorkOrderBean, and then moves on to the patrol
     * standards.
     */
    private void addDate() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLife/" + repairId + "/?SUID=" + PreferenceUtil.readString("fsToken"))
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .build()
                .execute(createCallback(WorkOrderBean.class, new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        requestStandard();
                    }
                }));
    }

    /**
     * Defaults to 0 and is set only through setStandardCount. When it is above 10, requestStandard
     * skips the network and feeds in a fixed result.
     */
    private int standardCount;
    private void requestStandard() {
        // The fixed JSON has empty patrol lists and goes through the same callback as a network
        // reply. The callback therefore passes an empty list, and requestStandardInfo goes
        // straight to the devices step.
        if (standardCount > 10) {
            createCallback(StandardsResult.class, new RepairCallbackListener(this) {
                @Override
                public void onSuccess(String response) {
                    requestStandardInfo(readBean(StandardsResult.class).getMaintainPatrol(), 0);
                }
            }).onResponse("{    \"maintainPatrolCount\": 0,    \"maintainPatrolToDoCount\": 0,    \"errMsg\": \"执行成功\",    \"errCode\": -999,    \"maintainPatrol\": [],    \"maintainPatrolToDo\": []}", 0);
        } else {
            // Requests only page 1 with a page size of 10, so at most ten patrol entries are asked
            // for.
            OkHttpUtils.get(this)
                    .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                    .url("https://shop.example/aapi/maintainPatrol")
                    .addParams("maintainId", repairId + "")
                    .addParams("pageNo", "1")
                    .addParams("pageSize", String.valueOf(10))
                    .build()
                    .execute(createCallback(StandardsResult.class, new RepairCallbackListener(this) {
                        @Override
                        public void onSuccess(String response) {
                            requestStandardInfo(readBean(StandardsResult.class).getMaintainPatrol(), 0);
                        }
                    }));
        }
    }

    public int getStandardCount() {
        return standardCount;
    }

    public void setStandardCount(int standardCount) {
        this.standardCount = standardCount;
    }

    /**
     * Fetches standard details one at a time by recursion: each success calls this again with
     * index + 1, and an index at or past the list size hands over to requestDevices. With three
     * entries the calls run for indices 0, 1 and 2, and index 3 starts the device step; an empty
     * list starts it at once.
     */
    private void requestStandardInfo(final List<StandardModel> maintainPatrol, final int index) {
        if (index >= maintainPatrol.size()) {
            requestDevices();
        } else {
            final int standardId = maintainPatrol.get(index).patrolStandard;
            RequestCall call = OkHttpUtils.get(this)
                    .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                    .url("https://shop.example/aapi/patrolStandardById/" + standardId)
                    .addParams("id", String.valueOf(standardId))
                    .build();

            // Each detail's key carries its standard id, so the details of several standards are
            // stored side by side.
            String key = String.valueOf(standardId);
            RepairCallbackListener listener = new RepairCallbackListener(this) {
                @Override
                public void onSuccess(String response) {
                    // The next fetch starts before the image prefetch. The prefetch runs on its
                    // own thread and reads this standard's detail back under the same key.
                    requestStandardInfo(maintainPatrol, index + 1);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            StandardDetailResult result = readBean(StandardDetailResult.class, String.valueOf(standardId));
                            for (String url : result.urls) {
                                GlideLoadUtils.getInstance().downloadOnly(context, url);
                            }
                        }
                    }.start();
                }
            };

            call.execute(createCallback(StandardDetailResult.class, key, listener));
        }

    }

    /**
     * Fetches the device list for this order. The chain goes on to meter readings only when the
     * stored result and its device list are both non-null.
     */
    private void requestDevices() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainDevice")
                .addParams("maintainId", repairId + "")
                .build()
                .execute(createCallback(DeviceListResult.class, new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        DeviceListResult result = readBean(DeviceListResult.class);
                        if (result != null && result.maintainDevice != null) {
                            requestDeviceLastData(result);
                        }
                    }
                }));
    }

    /**
     * Counters for the parallel meter lookups: how many replies are expected and how many have
     * arrived. deviceLastList collects the models a reply changed.
     */
    private int deviceLastRequestCount = 0;
    private int deviceLastRequestIndex = 0;
    public List<DeviceModel> deviceLastList = new ArrayList<>();

    /**
     * Sends one lookup for each electric or water meter, all at once, and counts every reply,
     * success or failure, until the count reaches the number of meters. The last reply writes the
     * updated device list and continues with requestFollow. Example: five devices, two of them
     * meters, gives an expected count of 2, and the second reply, whichever arrives second,
     * completes the step. With no meters, requestFollow is called directly.
     */
    protected synchronized void requestDeviceLastData(
            final DeviceListResult deviceListResult) {
        // Reset so that a repeated call counts from zero.
        deviceLastRequestCount = 0;
        deviceLastRequestIndex = 0;
        deviceLastList.clear();
        boolean isLastDate = false;

        // The total is counted before any request is sent, so an early reply cannot meet the end
        // condition too soon.
        for (DeviceModel model : deviceListResult.maintainDevice) {
            if (!StringUtils.isEmpty(model.deviceType) && (model.deviceType.contains("电表") || model.deviceType.contains("水表"))) {
                deviceLastRequestCount++;
            }
        }

        for (final DeviceModel deviceModel : deviceListResult.maintainDevice) {
            if (!StringUtils.isEmpty(deviceModel.deviceType) && (deviceModel.deviceType.contains("电表") || deviceModel.deviceType.contains("水表"))) {
                isLastDate = true;
                OkHttpUtils.get(this)
                        .url("https://shop.example/aapi/maintainDeviceLast/" + deviceModel.device)
                        .build()
                        .execute(new BaseCallback<MaintainDeviceLastResult>(context, context) {
                            @Override
                            protected void onFailed(int errCode,
                                                    String errMsg, MaintainDeviceLastResult deviceLastResult) {
                                super.onFailed(errCode, errMsg, deviceLastResult);
                                // A failed lookup still counts as a reply, so a single failure
                                // does not stop the chain; that device keeps its listed values.
                                deviceLastRequestIndex += 1;

                                if (deviceLastRequestIndex >= deviceLastRequestCount) {
                                    // Puts each changed model back at its own position, matched by
                                    // device id. The changed models come from this same list, so
                                    // the order and positions stay as they were.
                                    for (DeviceModel lastModel : deviceLastList) {
                                        for (DeviceModel maintainModel : deviceListResult.maintainDevice) {
                                            if (lastModel.device == maintainModel.device) {
                                                int indexOf = deviceListResult.maintainDevice.indexOf(maintainModel);
                                                deviceListResult.maintainDevice.remove(indexOf);
                                                deviceListResult.maintainDevice.add(indexOf, lastModel);
                                                break;
                                            }
                                        }
                                    }

                                    String primaryKey = createPrimaryKey(DeviceListResult.class, "");
                                    // The merged list replaces the stored DeviceListResult under
                                    // the empty-suffix key. The memory map is updated only when
                                    // the save reports success.
                                    if (DataStorageUtil.saveBean(GsonUtils.gsonString(deviceListResult), DeviceListResult.class, primaryKey, context)) {
                                        putBean(primaryKey, deviceListResult);
                                    }

                                    requestFollow();
                                }
                            }

                            @Override
                            public void onSuccess(MaintainDeviceLastResult bean, int id) {
                                deviceLastRequestIndex += 1;
                                boolean isUpdate = false;
                                // Copies the latest reading, override value and creation time
                                // (into completeTime), each only when non-empty. The model joins
                                // deviceLastList only if at least one field was copied.
                                if (bean.maintainDeviceLast != null) {
                                    if (!StringUtils.isEmpty(bean.maintainDeviceLast.meterRead)) {
                                        deviceModel.meterRead = bean.maintainDeviceLast.meterRead;
                                        isUpdate = true;
                                    }
                                    if (!StringUtils.isEmpty(bean.maintainDeviceLast.override)) {
                                        deviceModel.override = bean.maintainDeviceLast.override;
                                        isUpdate = true;
                                    }
                                    if (!StringUtils.isEmpty(bean.maintainDeviceLast.createTime)) {
                                        deviceModel.completeTime = bean.maintainDeviceLast.createTime;
                                        isUpdate = true;
                                    }
                                    if (isUpdate) {
                                        deviceLastList.add(deviceModel);
                                    }
                                }

                                // Same completion step as the failure path: merge, save, then
                                // requestFollow.
                                if (deviceLastRequestIndex >= deviceLastRequestCount) {
                                    for (DeviceModel lastModel : deviceLastList) {
                                        for (DeviceModel maintainModel : deviceListResult.maintainDevice) {
                                            if (lastModel.device == maintainModel.device) {
                                                int indexOf = deviceListResult.maintainDevice.indexOf(maintainModel);
                                                deviceListResult.maintainDevice.remove(indexOf);
                                                deviceListResult.maintainDevice.add(indexOf, lastModel);
                                                break;
                                            }
                                        }
                                    }

                                    String primaryKey = createPrimaryKey(DeviceListResult.class, "");
                                    if (DataStorageUtil.saveBean(GsonUtils.gsonString(deviceListResult), DeviceListResult.class, primaryKey, context)) {
                                        putBean(primaryKey, deviceListResult);
                                    }
                                    requestFollow();
                                }
                            }
                        });
            }
        }

        if (!isLastDate) {
            requestFollow();
        }
    }

    /**
     * Follow-up history, stored as FollowHistoryResult with an empty suffix; next comes the delay
     * history.
     */
    private void requestFollow() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeFollow/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute((createCallback(FollowHistoryResult.class, new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        requestProlong();
                    }
                })));
    }

    /**
     * Delay history: the same type as follow-ups, kept apart by the Prolong suffix.
     */
    private void requestProlong() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeDelayed/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute((createCallback(FollowHistoryResult.class, "Prolong", new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        requestPointStatus();
                    }
                })));
    }

    /**
     * 请求特定线路信息
     */
    private void requestPointStatus() {
        // On success the next step starts, and the route's image urls are prefetched through Glide
        // on a separate thread.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/patrolPointLineById/" + repairId)
                .addParams("id", String.valueOf(repairId))
                .build()
                .execute((createCallback(RouteResult.class, new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        requestPointSeq();
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                RouteResult result = readBean(RouteResult.class);
                                GlideLoadUtils.getInstance().downloadOnly(context, result.urls);
                            }
                        }.start();
                    }
                })));
    }

    /**
     * 请求巡更线打卡进度
     */
    private void requestPointSeq() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainPatrolPointLine")
                .addParams("maintainId", String.valueOf(repairId))
                .build()
                .execute((createCallback(RoutePointStatusResult.class, new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        requestFeedback();
                    }
                })));
    }

    /**
     * Feedback history, a FollowHistoryResult under the Feedback suffix.
     */
    private void requestFeedback() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeCallBack/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute((createCallback(FollowHistoryResult.class, "Feedback", new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        requestSignIn();
                    }
                })));
    }

    /**
     * Last request of the chain. Its success posts onCacheComplete to the UI thread.
     */
    private void requestSignIn() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeSign/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute((createCallback(FollowHistoryResult.class, "SignIn", new RepairCallbackListener(this) {
                    @Override
                    public void onSuccess(String response) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onCacheComplete();
                            }
                        });
                    }
                })));
    }

    /**
     * The key is "Repair-" + repairId + "-" followed by a double MD5: first of the class simple
     * name, a dash, the suffix and a fixed string, then of that hash with the fixed string added
     * again. For repairId 42 every key begins Repair-42-, which lets deleteOldData remove them all
     * by prefix.
     */
    private String createPrimaryKey(Class mClass, String append) {
        return createPrimaryKeyHeader() + MD5Util.getMD5(MD5Util.getMD5(mClass.getSimpleName() + "-" + append + "zlj_wy") + "zlj_wy");
    }

    private String createPrimaryKeyHeader() {
        return "Repair" + "-" + repairId + "-";
    }

    /**
     * The callback's file name is the derived key, so the failure toast shows that key.
     */
    private RepairCallback createCallback(Class mClass, String append, RepairCallbackListener callback) {
        return new RepairCallback(createPrimaryKey(mClass, append), mClass, RepairStorage.this, context, callback);
    }

    private RepairCallback createCallback(Class mClass, RepairCallbackListener callback) {
        return createCallback(mClass, "", callback);
    }

    /**
     * Checks the memory map first; on a miss it reads from disk, which also fills the map.
     */
    public <T> T getBean(Class<T> mClass, String append) {
        Object bean = getBean(createPrimaryKey(mClass, append));
        return (T) (bean == null ? readBean(mClass, append) : bean);
    }

    public <T> T getBean(Class<T> mClass) {
        return getBean(mClass, "");
    }

    /**
     * Always reads again from disk, bypassing the memory map, and refreshes the map entry.
     */
    public <T> T getNewBean(Class<T> mClass) {
        return getNewBean(mClass, "");
    }

    public <T> T getNewBean(Class<T> mClass, String append) {
        return readBean(mClass, append);
    }
}
