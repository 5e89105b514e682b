/*
 * Adapts the shared storage request callback to the repair offline cache. On failure it closes the
 * loading dialog if the context is a NewBaseActivity, shows a centred toast naming the failed key,
 * and passes the failure on to the listener. On success it hands the raw response to the listener.
 * A null listener is skipped in both cases.
 */
package com.melvidex.everyenjoy.tenement.util.storage.repair.cache;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.util.storage.StorageBase;
import com.melvidex.everyenjoy.tenement.util.storage.StorageRequestCallback;

public class RepairCallback extends StorageRequestCallback {
    private RepairCallbackListener callback;

    public RepairCallback(String fileName, Class mClass, StorageBase storageBase, Context context, RepairCallbackListener callback) {
        super(fileName, mClass, storageBase, context);
        this.callback = callback;
    }

    @Override
    protected void onFailed() {
        if (context instanceof NewBaseActivity) {
            ((NewBaseActivity) context).dismissLoadingDialog();
        }
        ToastUtils.showToastGravityCenter("离线失败 : " + fileName);
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    protected void onSuccess(String response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
