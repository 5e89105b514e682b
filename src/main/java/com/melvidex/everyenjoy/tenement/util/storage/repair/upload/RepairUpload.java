/*
 * Drives the offline upload for one repair order through five ordered steps (standard, device,
 * route, sign-in, work order) and shows their progress in a dialog. onRepairUpload shows the
 * dialog and starts the standard step. Each step's listener starts the next step from its
 * onFinish, so a step begins only after the previous one has uploaded everything and deleted its
 * stored entries. The listeners map their steps to dialog indexes 0 to 4 and post progress to the
 * UI thread; any failure shows a toast, marks the dialog failed and stops the chain. After the
 * last step, onUploadFinish posts an event, marks success and calls deleteOldDB.
 * cacheRequestExists separately reports whether any stored request for a repair is present.
 */
package com.melvidex.everyenjoy.tenement.util.storage.repair.upload;

import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;
import com.melvidex.everyenjoy.tenement.widget.dialog.OfflineUploadDialog;

import de.greenrobot.event.EventBus;

public class RepairUpload {

    /**
     * Shared by every step listener so that each can update the same dialog; each onRepairUpload
     * call replaces it.
     */
    private static OfflineUploadDialog offlineUploadDialog;

    /*
        标准 -> 设备 -> 路由 -> 签到 -> 完成工单 -> 删除
     */
    public static void onRepairUpload(NewBaseActivity activity, int repairId) {
        // The lambda finishes the activity whenever the dialog invokes it.
        offlineUploadDialog = new OfflineUploadDialog(activity,
                () -> activity.finish()
        );
        offlineUploadDialog.show();
        // Only the first step starts here; every later step is started from the previous step's
        // onFinish.
        standard(activity, repairId);
    }

    private static void standard(final NewBaseActivity activity, final int repairId) {
        StandardUpload.uploadStandard(activity, repairId, new DataUploadListener() {
            @Override
            public void onProgress(int progress, int total) {
                // Step callbacks arrive on worker threads, so dialog changes are posted to the UI
                // thread; index 0 is the standard step.
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        offlineUploadDialog.setStepProgress(0, progress, total);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Device uploads begin only after all standard entries have been uploaded and
                // deleted.
                device(activity, repairId);
            }

            @Override
            public void onFailed(String msg) {
                // On failure, an empty message falls back to a generic one, the dialog shows
                // failure, and no later step runs.
                activity.dismissLoadingDialog();
                activity.showToastShort(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        offlineUploadDialog.setUploadResult(false);
                    }
                });
            }
        });
    }

    private static void device(final NewBaseActivity activity, final int repairId) {
        DeviceUpload.uploadDevice(activity, repairId, new DataUploadListener() {
            @Override
            public void onProgress(int progress, int total) {
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        // Index 1 marks the device step in the dialog.
                        offlineUploadDialog.setStepProgress(1, progress, total);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Route starts once the device entries have been uploaded and cleared.
                route(activity, repairId);
            }

            @Override
            public void onFailed(String msg) {
                activity.dismissLoadingDialog();
                activity.showToastShort(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        offlineUploadDialog.setUploadResult(false);
                    }
                });
            }
        });
    }

    private static void route(final NewBaseActivity activity, final int repairId) {
        RouteUpload.uploadRoute(activity, repairId, new DataUploadListener() {
            @Override
            public void onProgress(int progress, int total) {
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        // Index 2 marks the route step.
                        offlineUploadDialog.setStepProgress(2, progress, total);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Sign-in starts after the route step completes.
                signIn(activity, repairId);
            }

            @Override
            public void onFailed(String msg) {
                activity.dismissLoadingDialog();
                activity.showToastShort(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        offlineUploadDialog.setUploadResult(false);
                    }
                });
            }
        });
    }

    private static void signIn(final NewBaseActivity activity, final int repairId) {
        SignInUpload.uploadSignIn(activity, repairId, new DataUploadListener() {
            @Override
            public void onProgress(int progress, int total) {
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        // Index 3 marks the sign-in step.
                        offlineUploadDialog.setStepProgress(3, progress, total);
                    }
                });
            }

            @Override
            public void onFinish() {
                // The work-order upload is the last data step.
                workOrder(activity, repairId);
            }

            @Override
            public void onFailed(String msg) {
                activity.dismissLoadingDialog();
                activity.showToastShort(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        offlineUploadDialog.setUploadResult(false);
                    }
                });
            }
        });
    }

    private static void workOrder(final NewBaseActivity activity, final int repairId) {
        WorkOrderUpload.uploadWorkOrder(activity, repairId, new DataUploadListener() {
            @Override
            public void onProgress(int progress, int total) {
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        // Index 4 marks the work-order step.
                        offlineUploadDialog.setStepProgress(4, progress, total);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Reached only after all five steps have finished in order.
                onUploadFinish(activity, repairId);
            }

            @Override
            public void onFailed(String msg) {
                activity.dismissLoadingDialog();
                activity.showToastShort(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                activity.runOnUiThread(() -> {
                    if (null != offlineUploadDialog) {
                        offlineUploadDialog.setUploadResult(false);
                    }
                });
            }
        });
    }

    //完成上传所有数据 发送eventbus
    private static void onUploadFinish(NewBaseActivity activity, int repairId) {
        // Code 6000 with repairId as its payload lets EventBus subscribers react to this repair's
        // completed upload.
        EventCenter<Integer> eventCenter = new EventCenter<>(6000, repairId);
        EventBus.getDefault().post(eventCenter);
        activity.dismissLoadingDialog();
        // The success state and the one-time location post both run on the UI thread, and only
        // while the dialog reference is set.
        activity.runOnUiThread(() -> {
            if (null != offlineUploadDialog) {
                offlineUploadDialog.setUploadResult(true);
                BDLocationUtil.getInstance()
                              .context(activity)
                              .postLocationOnce(repairId, "《离线数据上传》", false);
            }
        });
        // Runs on the calling thread and only on this success path; a failed step never reaches
        // it.
        new RepairStorage(activity, repairId).deleteOldDB();
    }

    /**
     * 判断是否需要上传
     */
    public static boolean cacheRequestExists(NewBaseActivity activity, int repair) {
        // Lists the file names in the app's internal files directory.
        String[] list = activity.getFilesDir().list();
        Trace.e("repair : " + repair);
        for (String l : list) {
            Trace.e("file Name : " + l);
            // Example: repair 15 matches a name containing both "-15-" and "Request-"; the dashes
            // keep 150 or 115 from matching.
            if (!TextUtils.isEmpty(l) && l.contains("-" + repair + "-") && l.contains("Request-"))
                return true;
        }
        // Reached when no name matches; the user is told there is no offline data and false is
        // returned.
        activity.showToastShort("暂无离线数据");
        return false;
    }
}
