/*
 * Submits one offline-saved sign-in record for a maintenance task and supplies its storage file
 * name. request copies all stored params into a form body, adds a comma-joined files field when
 * paths are present, and sends a PATCH to maintains/<id>/sign. The session is carried two ways:
 * the saved fsToken as an SUID query value and the saved Cookie as a header. The JSON reply
 * becomes an EmptyResult, whose errCode picks onSuccess or onFailed. getSaveFileName yields
 * Request-SignIn-<repairId>-<id>, and getIdByName recovers the id from such a name.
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

public class SignInOfflineRequest extends OfflineRequest {

    /**
     * Only feeds the save file name head and never reaches the server.
     */
    private String repairId;

    public SignInOfflineRequest(NewBaseActivity activity, String repairId) {
        super(activity);
        this.repairId = repairId;
    }

    @Override
    protected void request(List<String> imagePaths, UploadListener listener) {
        // The URL differs from the other requests here: it carries an SUID query parameter read
        // from preferences in addition to the Cookie header set below.
        String url = "https://shop.example/aapi/maintains/" + getParam("id")
                + "/sign?SUID="
                + PreferenceUtil.readString("fsToken");
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : getParams().keySet()) {
            builder.add(key, getParam(key));
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            StringBuilder fileBuilder = new StringBuilder();
            // Paths are joined with commas, and the trailing one is removed next, e.g. [x, y]
            // gives "x,y".
            for (int i = 0; i < imagePaths.size(); i++) {
                fileBuilder.append(imagePaths.get(i))
                        .append(",");
            }
            String fileResult = (fileBuilder).substring(0, (fileBuilder).toString().length() - 1);
            // An empty joined string, as from a single empty path, means the files field is left
            // out.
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
                        // This converts the response to a string, which onResponse then reads with
                        // toString.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // NET_ERROR marks a call that never produced a server answer. An answer
                        // with a nonzero errCode is reported as REQUEST_FAILED instead.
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
                        // Success is reported only for errCode 0. Other codes are logged and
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
        // For repairId 3 and id 40 this returns Request-SignIn-3-40. When id is null, the method
        // still returns, with "null" as the last segment.
        return createFileNameHead() + getParam("id");
    }

    public String createFileNameHead() {
        return "Request-SignIn-" + repairId + "-";
    }

    // Save file names have the form Request-<type>-<repairId>-<id>
    public String getIdByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Request-SignIn-3-40 splits into four parts, and index 3 is 40. Any name with fewer than
        // four parts yields null.
        String[] names = fileName.split("-");
        if (names.length < 4) {
            return null;
        }
        return names[3];
    }

}
