/*
 * Callback that each upload step uses to report progress, completion or a failure message.
 */
package com.melvidex.everyenjoy.tenement.util.storage.repair.upload;

public interface DataUploadListener {

    void onProgress(int progress, int total);
    void onFinish();
    void onFailed(String msg);
}
