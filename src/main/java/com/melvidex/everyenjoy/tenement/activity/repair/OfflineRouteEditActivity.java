/*
 * Saves a maintenance point edit locally instead of uploading it, reusing the parent screen's
 * form. compressImg passes the picked image paths to a RouteOfflineRequest keyed by the repairId
 * extra and goes straight to onSubmit. onSubmit adds the form fields, saves the request, then
 * broadcasts the edit over EventBus before closing.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.RouteOfflineRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 离线缓存 维修点编辑
 */

public class OfflineRouteEditActivity extends RouteEditActivity {

    private String repairId;

    RouteOfflineRequest request;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // repairId is read as a String extra, on top of the parent's extras, and names the offline
        // request.
        repairId = bundle.getString("repairId");
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        request = new RouteOfflineRequest(this, repairId);
    }

    @Override
    protected void compressImg() {
        request.addAllPath(this.fromPaths);
        onSubmit(null);
    }

    @Override
    protected void onSubmit(final List<String> urls) {
        request.addParams("id", maintainPointId);
        request.addParams("state", String.valueOf(state));
        if (!TextUtils.isEmpty(prolongReason.getText().toString())) {
            request.addParams("info", prolongReason.getText().toString());
        }
        request.addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        // The save moment in epoch milliseconds; staffId is the stored userId preference.
        request.addParams("completeTime", String.valueOf(System.currentTimeMillis()));
        request.saveBean();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // Event 6021 carries the point id, the state, the image paths as JSON and the
                // reason text joined by ",,,", e.g. "12,,,1,,,[\"/a.jpg\"],,,ok", so a listener
                // splits on that token.
                EventBus.getDefault().post(new EventCenter<>(6021, maintainPointId + ",,," + state + ",,," + GsonUtils.gsonString(fromPaths) + ",,," + prolongReason.getText().toString()));
                finish();
            }
        });
    }
}
