/*
 * Uploads one offline-saved patrol standard record and defines the name of the file it is kept in.
 * request copies each stored param into a form body and logs every key and value through Trace. It
 * adds a comma-joined files field when there are paths, then sends a PATCH to maintainPatrol/<id>
 * with the saved Cookie. The JSON reply is read into an EmptyResult. Its errCode sends the
 * listener onSuccess or onFailed with code 3, and transport errors give code 4. getSaveFileName
 * and getIdByName write and parse Request-Standard-<repairId>-<id>.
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

/**
 * Offline-saved patrol standard request for one repair. Like the others here, it reports
 * failures to the listener with a numeric code.
 */
public class StandardOfflineRequest extends OfflineRequest {

    /**
     * Appears only in createFileNameHead; the request itself does not include it.
     */
    private String repairId;

    public StandardOfflineRequest(NewBaseActivity activity, String repairId) {
        super(activity);
        this.repairId = repairId;
    }

    @Override
    protected void request(List<String> imagePaths, UploadListener listener) {
        // The id param appears in the path and is also sent as a form field, since the loop adds
        // every param.
        String url = "https://shop.example/aapi/maintainPatrol/" + getParam("id");
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : getParams().keySet()) {
            builder.add(key, getParam(key));
            // Every param key and value is written to the log as it is added, which the other
            // request types here do not do.
            Trace.e("params key : " + key);
            Trace.e("params value : " + getParam(key));
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            StringBuilder fileBuilder = new StringBuilder();
            // Produces, for [m, n], the text "m,n,", and the substring then removes the last
            // comma.
            for (int i = 0; i < imagePaths.size(); i++) {
                fileBuilder.append(imagePaths.get(i))
                        .append(",");
            }
            String fileResult = (fileBuilder).substring(0, (fileBuilder).toString().length() - 1);
            // A trimmed result that is empty, as from one empty path, means no files field is
            // sent.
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
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Code 4 is passed for a call that failed without a server reply. The
                        // nonzero errCode branch below passes 3.
                        listener.onFailed(4);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        EmptyResult result = GsonUtils.gsonToBean(response.toString(), EmptyResult.class);
                        if (result == null) {
                            Trace.e("Unexpected response: " + response);
                            return;
                        }
                        if (result.getErrCode() == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFailed(3);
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
        // With repairId 9 and id 2 this gives Request-Standard-9-2. A null id is only printed
        // about and ends up as "null" in the name.
        return createFileNameHead() + getParam("id");
    }

    public String createFileNameHead() {
        return "Request-Standard-" + repairId + "-";
    }

    // Save file names have the form Request-<type>-<repairId>-<id>
    public String getIdByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Request-Standard-9-2 splits into four parts, so index 3 returns 2. Shorter names return
        // null.
        String[] names = fileName.split("-");
        if (names.length < 4) {
            return null;
        }
        return names[3];
    }
}
