/*
 * Submits one offline-saved work order record for a maintenance task and provides its save file
 * name. request adds every stored param to a form body. When the joined image paths are non-empty,
 * it also adds files and, from inherited lists, staffIds and imageTime as comma-separated fields.
 * It then sends a PATCH to maintains/<id>/worker with the saved Cookie. The JSON reply is parsed
 * into an EmptyResult, and its errCode chooses onSuccess or onFailed. getSaveFileName forms
 * Request-WorkOrder-<repairId>-<id>, which getIdByName splits to recover the id.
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

public class WorkOrderOfflineRequest extends OfflineRequest {
    /**
     * Used only for the save file name head and never sent.
     */
    private String repairId;

    public WorkOrderOfflineRequest(NewBaseActivity activity, String repairId) {
        super(activity);
        this.repairId = repairId;
    }

    @Override
    protected void request(List<String> photoPath, UploadListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : getParams().keySet()) {
            builder.add(key, getParam(key));
        }
        if (photoPath != null && photoPath.size() > 0) {
            // The paths are joined with a trailing comma that the substring then drops, e.g. [a,
            // b] gives "a,b".
            StringBuilder resultBuilder = new StringBuilder();
            for (int i = 0; i < photoPath.size(); i++) {
                resultBuilder.append(photoPath.get(i))
                        .append(",");
            }
            String result = (resultBuilder).substring(0,
                    (resultBuilder).toString().length() - 1);
            // staffIds and imageTime are nested here, so they are sent only when a non-empty files
            // value is sent too; with no photos, neither is added even if the lists hold data.
            if (!TextUtils.isEmpty(result)) {
                builder.add("files", result);

                if (exifStaffIds != null && exifStaffIds.size() > 0) {
                    StringBuilder staffBuilder = new StringBuilder();
                    for (int i = 0; i < exifStaffIds.size(); i++) {
                        // A comma goes before every element after the first, so no trimming is
                        // needed, e.g. staff ids [7, 9] give "7,9".
                        if (i > 0) {
                            staffBuilder.append(",");
                        }
                        staffBuilder.append(exifStaffIds.get(i));
                    }
                    builder.add("staffIds", staffBuilder.toString());
                }
                // Times are joined the same way as staff ids. The two lists are joined
                // independently, and nothing checks that their lengths match the number of paths.
                if (exifTimes != null && exifTimes.size() > 0) {
                    StringBuilder timeBuilder = new StringBuilder();
                    for (int i = 0; i < exifTimes.size(); i++) {
                        if (i > 0) {
                            timeBuilder.append(",");
                        }
                        timeBuilder.append(exifTimes.get(i));
                    }
                    builder.add("imageTime", timeBuilder.toString());
                }
            }
        }
        // The id param builds the worker path. The loop above has already sent it as a form field
        // as well.
        String url = "https://shop.example/aapi/maintains/" + getParam("id") + "/worker";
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
                        // A transport failure is reported as NET_ERROR, while a server reply with
                        // a nonzero errCode goes to REQUEST_FAILED below.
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
                        // Only errCode 0 counts as success. Other codes are logged and reported
                        // as a failed request.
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
        // With repairId 11 and id 6 this returns Request-WorkOrder-11-6. A null id only prints a
        // message and becomes "null" in the name.
        return createFileNameHead() + getParam("id");
    }

    public String createFileNameHead() {
        return "Request-WorkOrder-" + repairId + "-";
    }

    // Save file names have the form Request-<type>-<repairId>-<id>
    public String getIdByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Request-WorkOrder-11-6 splits into four parts, and index 3 gives 6. Names with fewer
        // than four parts return null.
        String[] names = fileName.split("-");
        if (names.length < 4) {
            return null;
        }
        return names[3];
    }
}
