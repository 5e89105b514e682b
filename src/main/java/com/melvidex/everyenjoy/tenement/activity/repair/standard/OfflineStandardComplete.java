/*
 * Offline variant of standard processing. The header detail comes from local RepairStorage instead
 * of the network. Submitting saves the form fields and raw photo paths into a
 * StandardOfflineRequest, posts event 6001 with "id,state" and closes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.model.standard.StandardDetailResult;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.StandardOfflineRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 离线处理标准页
 */
public class OfflineStandardComplete extends NewStandardCompleteActivity {

    /**
     * Kept separately from the parent's private field; it is set only when a non-empty "id" extra
     * exists.
     */
    private String repairId;
    StandardOfflineRequest request;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if(extras != null && !TextUtils.isEmpty(extras.getString("id"))) {
            repairId = extras.getString("id");
        }
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        
        // The request is keyed by repairId, so it must be created after getBundleExtras has run.
        request = new StandardOfflineRequest(this, repairId);

        isOffline = true;
    }

    @Override
    protected void requestData() {
        // Cached detail is looked up by the repair id (parsed as an int) and the standard id.
        result = new RepairStorage(this, Integer.parseInt(repairId)).getBean(StandardDetailResult.class, standardId);
        detailHeader.setDetailResult(result);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void  compressImg() {
        // Unsent photo paths are queued as they are, and onSubmit gets null, so no file list is
        // built.
        request.addAllPath(fromPaths);
        onSubmit(null);
    }

    @Override
    protected void onSubmit(final List<String> pathList){
        request.addParams("id", String.valueOf(model.id));
        request.addParams("state", String.valueOf(requestState));
        request.addParams("info", editText.getText().toString());
        // Records the local completion time in milliseconds.
        request.addParams("completeTime", String.valueOf(System.currentTimeMillis()));

        request.saveBean();

        // Dialog dismissal and finish run on the main thread.
        runOnUiThread(() -> {
            dismissLoadingDialog();
            EventBus.getDefault().post(new EventCenter<>(6001, String.valueOf(model.id) + "," + requestState));
            finish();
        });
    }

}
