/*
 * Sends one offline-saved device maintenance record to the server and names the file it is saved
 * under. request puts every stored param and a comma-joined files field into a form body, then
 * sends a PATCH to the maintainDevice endpoint for the "id" param with the stored Cookie header.
 * The callback parses the JSON reply into an EmptyResult and calls onSuccess or onFailed on the
 * listener. getSaveFileName builds Request-Device-<repairId>-<id>, and getIdByName reads the id
 * segment back out of such a name.
 */
package com.melvidex.everyenjoy.tenement.util.storage.repair.request;

import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.storage.OfflineRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class DeviceOfflineRequest extends OfflineRequest {

    /**
     * Used only to build the save file name; it is never sent in the request.
     */
    private String repairId;

    public DeviceOfflineRequest(NewBaseActivity activity, String repairId) {
        super(activity);
        this.repairId = repairId;
    }

    @Override
    protected void request(List<String> imagePaths, UploadListener listener) {
        // The record id comes from the params, and the loop below also sends every param, so id
        // goes both in the path and as a form field.
        String url = "https://shop.example/aapi/maintainDevice/" + getParam("id");
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : getParams().keySet()) {
            builder.add(key, getParam(key));
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            // Each path gets a trailing comma, and the last one is cut off, e.g. [a.jpg, b.jpg]
            // gives "a.jpg,b.jpg," and then "a.jpg,b.jpg".
            StringBuilder fileBuilder = new StringBuilder();
            for (int i = 0; i < imagePaths.size(); i++) {
                fileBuilder.append(imagePaths.get(i))
                        .append(",");
            }
            String fileResult = (fileBuilder).substring(0, (fileBuilder).toString().length() - 1);
            // A list holding one empty path trims to an empty string, so no files field is added.
            if (!TextUtils.isEmpty(fileResult)) {
                builder.add("files", fileResult);
            }
        }
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(url)
                .requestBody(builder.build())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read as text here so that onResponse gets a string it can
                        // parse as JSON.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are reported as NET_ERROR, which keeps them apart
                        // from REQUEST_FAILED, used when the server answers with a nonzero
                        // errCode.
                        listener.onFailed(UploadListener.NET_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        EmptyResult result = GsonUtils.gsonToBean(response.toString(), EmptyResult.class);
                        if (result == null) {
                            Trace.e("Unexpected maintainDevice response: " + response);
                            return;
                        }
                        // Only errCode 0 reports success to the listener; any other code is logged
                        // and reported as a failed request.
                        if (result.getErrCode() == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFailed(UploadListener.REQUEST_FAILED);
                            Trace.e(result.getErrMsg());
                        }
                    }
                });
    }

    @Override
    public String getSaveFileName() {
        if (getParam("id") == null) {
            System.out.println(getClass().getSimpleName() + " repair id is Empty");
        }
        // With repairId 12 and id 34 this returns Request-Device-12-34. The null check above only
        // prints, so a missing id still yields a name ending in "null".
        return createFileNameHead() + getParam("id");
    }

    public String createFileNameHead() {
        return "Request-Device-" + repairId + "-";
    }

    // Save file names have the form Request-<type>-<repairId>-<id>
    public String getIdByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Splitting Request-Device-12-34 on dashes gives four parts, and index 3 holds the id, 34.
        // Names with fewer than four parts return null.
        String[] names = fileName.split("-");
        if (names.length < 4) {
            return null;
        }
        return names[3];
    }
}
