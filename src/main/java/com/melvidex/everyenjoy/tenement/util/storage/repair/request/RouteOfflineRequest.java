/*
 * Uploads one offline-saved patrol route (point line) maintenance record and gives the name of the
 * file it is stored in. request sends all stored params, plus a comma-joined files field when
 * images exist, as a PATCH form to maintainPatrolPointLine/<id> with the saved Cookie. The reply
 * text is turned into an EmptyResult, and its errCode decides whether the listener gets onSuccess
 * or onFailed. getSaveFileName produces Request-Route-<repairId>-<id>, and getIdByName takes the
 * id back out of that pattern.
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

public class RouteOfflineRequest extends OfflineRequest {
    /**
     * This value appears only in the file name head; the upload does not use it.
     */
    private String repairId;

    public RouteOfflineRequest(NewBaseActivity activity, String repairId) {
        super(activity);
        this.repairId = repairId;
    }

    @Override
    protected void request(List<String> imagePaths, UploadListener listener) {
        // The id param is put in the path here and is also sent again as a form field by the loop
        // below.
        String url = "https://shop.example/aapi/maintainPatrolPointLine/" + getParam("id");
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : getParams().keySet()) {
            builder.add(key, getParam(key));
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            // For [p1, p2] this builds "p1,p2," and the substring then drops the final comma,
            // giving "p1,p2".
            StringBuilder fileBuilder = new StringBuilder();
            for (int i = 0; i < imagePaths.size(); i++) {
                fileBuilder.append(imagePaths.get(i))
                        .append(",");
            }
            String fileResult = (fileBuilder).substring(0, (fileBuilder).toString().length() - 1);
            // If the only path is an empty string, the trimmed result is empty and no files field
            // is added.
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
                        // The raw body string is handed to onResponse, which does the JSON
                        // parsing.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call, with no server answer, becomes NET_ERROR. Server-side
                        // rejections take the REQUEST_FAILED path below instead.
                        listener.onFailed(UploadListener.NET_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        EmptyResult result = GsonUtils.gsonToBean(response.toString(), EmptyResult.class);
                        if (result == null) {
                            Trace.e("Unexpected response: " + response);
                            return;
                        }
                        // The listener hears of success (errCode 0); a nonzero code is logged and
                        // reported as a failed request.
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
        // With repairId 5 and id 81 this gives Request-Route-5-81. A null id only triggers the
        // printed message and then shows up as the text "null".
        return createFileNameHead() + getParam("id");
    }

    public String createFileNameHead() {
        return "Request-Route-" + repairId + "-";
    }

    // Save file names have the form Request-<type>-<repairId>-<id>
    public String getIdByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Request-Route-5-81 splits into Request, Route, 5 and 81, so index 3 returns 81. Fewer
        // than four parts returns null.
        String[] names = fileName.split("-");
        if (names.length < 4) {
            return null;
        }
        return names[3];
    }
}
