/*
 * Sends the stored route requests for one repair order in sequence and clears them once every one
 * has succeeded, following the same chain as the device step. A worker thread lists the stored
 * names built from the route request head and the repair id, reports zero progress and starts
 * uploading at index 0. Each success advances on a new thread. Running past the end of the list
 * deletes the matching entries before onFinish, while an upload failure reports its error code and
 * ends the chain.
 */
package com.melvidex.everyenjoy.tenement.util.storage.repair.upload;

import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.util.storage.DataStorageUtil;
import com.melvidex.everyenjoy.tenement.util.storage.OfflineRequest;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.RouteOfflineRequest;

import java.util.List;

public class RouteUpload {

    public static void uploadRoute(final NewBaseActivity activity,
                                   final int repairId,
                                   final DataUploadListener listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Only names with this repair's route head are collected.
                List<String> nameLikeList = DataStorageUtil.readFileNameByNameLike(
                        new RouteOfflineRequest(activity, String.valueOf(repairId)).createFileNameHead(),
                        activity);
                listener.onProgress(0, nameLikeList.size());
                // If nothing is stored, the step finishes at once.
                if (nameLikeList == null || nameLikeList.size() == 0) {
                    listener.onFinish();
                    return;
                }
                uploadRouteByName(nameLikeList, 0, activity, repairId, listener);
            }
        }.start();
    }

    private static void uploadRouteByName(final List<String> list,
                                          final int index,
                                          final NewBaseActivity activity,
                                          final int repairId,
                                          final DataUploadListener listener) {
        // An index equal to list.size() means all entries have succeeded.
        if (index >= list.size()) {
            uploadFinish(activity, repairId, listener);
            return;
        }
        RouteOfflineRequest request = new RouteOfflineRequest(activity, String.valueOf(repairId));
        request.addParams("id", request.getIdByName(list.get(index)));
        request.upLoad(new OfflineRequest.UploadListener() {
            @Override
            public void onSuccess() {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Each next upload starts only from a success callback, so uploads in one
                        // chain never overlap.
                        uploadRouteByName(list, index + 1, activity, repairId, listener);
                        listener.onProgress(index + 1, list.size());
                    }
                }.start();
            }

            @Override
            public void onFailed(int errCode) {
                // Stops the chain; the stored route entries stay in place.
                listener.onFailed("巡检路径上传失败 : " + errCode);
            }
        });
    }

    private static void uploadFinish(NewBaseActivity activity, int repairId,
                                     DataUploadListener listener) {
        deleteByNameLike(activity, repairId);
        listener.onFinish();
    }

    public static void deleteByNameLike(NewBaseActivity activity, int repairId) {
        DataStorageUtil.deleteDataByNameLike(activity,
                new RouteOfflineRequest(activity, String.valueOf(repairId)).createFileNameHead());
    }
}
