/*
 * Shows one inspection standard offline. The detail is read from the local RepairStorage for the
 * repair id passed in the extras. Any input saved offline earlier (state, info, photo paths) is
 * read on a background thread into model, and resetDoData then rebuilds the photos and the edit
 * header on the UI thread. When canDo is true, the right button saves state 3 with the current
 * time and posts event 6001 with "id,3". This screen closes on 6001, and the standards list
 * updates its stored copy. Record and complete open the offline child screens with the same
 * extras.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.StandardDetailResult;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.StandardOfflineRequest;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class OfflineStandardDoActivity extends StandardDoActivity {

    /**
     * Set only from a non-empty "id" extra. requestData and StandardOfflineRequest both use it,
     * and requestData parses it with Integer.parseInt, so it must hold digits.
     */
    private String repairId;
    private RepairStorage storage;
    StandardOfflineRequest offlineRequest;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The base extras are handled first, then the repair id is taken from the same bundle.
        super.getBundleExtras(extras);
        if (extras != null && !TextUtils.isEmpty(extras.getString("id"))) {
            repairId = extras.getString("id");
        }
    }

    @Override
    protected void requestData() {
        //请求本地数据
        storage = new RepairStorage(this, Integer.parseInt(repairId));
        // The detail comes from this repair's local storage, looked up with standardId, instead of
        // from a network request.
        StandardDetailResult result = storage.getBean(StandardDetailResult.class, standardId);
        setStandardDetail(result);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // model must already be set by super.initViewAndData, because its id is read here before
        // the saved request is loaded.
        offlineRequest = new StandardOfflineRequest(this, repairId);
        offlineRequest.addParams("id", String.valueOf(model.id));
        // readBean runs off the UI thread. Only saved values that are not empty overwrite model,
        // so an empty saved "state" or "info" keeps model's current value.
        new Thread() {
            @Override
            public void run() {
                super.run();
                offlineRequest.readBean();
                if (!TextUtils.isEmpty(offlineRequest.getParam("state"))) {
                    model.state = Integer.parseInt(offlineRequest.getParam("state"));
                }
                if (!TextUtils.isEmpty(offlineRequest.getParam("info"))) {
                    model.info = offlineRequest.getParam("info");
                }
                if (offlineRequest.getPaths() != null && offlineRequest.getPaths().size() > 0) {
                    model.urls = offlineRequest.getPaths();
                }
                // The list and view changes in resetDoData must happen on the UI thread.
                runOnUiThread(() -> resetDoData());
            }
        }.start();
    }

    /**
     * Refills photos from model.urls. If nothing was entered and canDo is false, info falls back
     * to the has_complete text. When model.state is non-zero and there is info or at least one
     * photo, an edit header showing model.info is installed and hasEdit is set.
     */
    private void resetDoData() {
        photos.clear();
        if (model.urls != null) {
            photos.addAll(model.urls);
        }
        if (model != null && TextUtils.isEmpty(model.info) && !canDo && photos.size() == 0) {
            model.info = getString(R.string.has_complete);
        }
        if (model.state != 0 && (!TextUtils.isEmpty(model.info) || photos.size() > 0)) {
            View view = LayoutInflater.from(this).inflate(R.layout.header_standard_detail_edit, content.getRecyclerView(), false);
            getAdapter().setEditHeader(new CustomPeakHolder<>(view));
            getAdapter().hasEdit = true;
            TextView editText = (TextView) view.findViewById(R.id.header_standard_detail_edit_input_2);
            editText.setText(model.info);
        }
    }

    @Override
    protected void toRecord() {
        readyGo(OfflineStandardRecord.class, getIntent().getExtras());
    }

    @Override
    protected void toComplete() {
        // A standard with a non-zero questionModelId can't be completed offline; the toast asks
        // the user to go online instead of opening the complete screen.
        if (model.questionModelId != 0) {
            showToastCenter("标准包含模板，请联网[完成]");
            return;
        }
        readyGo(OfflineStandardComplete.class, getIntent().getExtras());
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // onRightClick here posts 6001 after saving, so skipping also closes this screen.
        if (eventCenter.getEventCode() == 6001) {
            finish();
        }
    }

    @Override
    protected void requestDoData() {
        super.requestDoData();
        // The right text is set only for state 0; any other state hides the action menu.
        if (model.state == 0) {
            setRightText("跳过");
        } else {
            layoutMenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRightClick() {
        // Nothing is saved unless canDo. The time is stored in milliseconds, and the payload
        // "id,3" is split on the comma by the list screen.
        if (canDo) {
            offlineRequest.addParams("id", String.valueOf(model.id));
            offlineRequest.addParams("state", "3");
            offlineRequest.addParams("completeTime", String.valueOf(System.currentTimeMillis()));
            offlineRequest.saveBean();
            EventBus.getDefault().post(new EventCenter(6001, model.id + "," + 3));
        }
    }

}
