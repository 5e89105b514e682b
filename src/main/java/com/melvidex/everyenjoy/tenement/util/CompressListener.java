/*
 * Callback for a compression job, receiving a file path or an error message.
 */
package com.melvidex.everyenjoy.tenement.util;

public interface CompressListener {
    void onSuccess(String filePath);

    void onFailed(String errMsg);
}
