/*
 * HTTP callback that stores a successful response body on disk and in a StorageBase. The raw body
 * text is saved under mClass's name plus fileName, then parsed into mClass and put into the
 * StorageBase under fileName before onSuccess runs.
 */
package com.melvidex.everyenjoy.tenement.util.storage;

import android.content.Context;

import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StorageRequestCallback extends Callback<String> {
    protected String fileName;
    protected Context context;
    private Class mClass;
    private StorageBase storageBase;

    public StorageRequestCallback(String fileName, Class mClass, StorageBase storageBase, Context context) {
        this.fileName = fileName;
        this.context = context;
        this.mClass = mClass;
        this.storageBase = storageBase;
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        onFailed();
    }

    @Override
    public void onResponse(String response, int id) {
        // The in-memory entry is updated only after the file write succeeds. A failed write calls
        // onFailed and leaves storageBase unchanged. The saved String can later be parsed by
        // DataStorageUtil.readBean with the same class and fileName.
        if (DataStorageUtil.saveBean(response, mClass, fileName, context)) {
            storageBase.putBean(fileName, GsonUtils.gsonToBean(response, mClass));
            onSuccess(response);
        } else {
            onFailed();
        }
    }

    protected abstract void onSuccess(String response);

    protected abstract void onFailed();
}
