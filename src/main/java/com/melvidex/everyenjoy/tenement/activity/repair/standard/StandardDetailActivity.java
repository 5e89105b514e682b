/*
 * Shows one standard read-only. The id from the launch extras drives a single GET, and its result
 * fills the title, the description and a four-column image grid. initViewAndData hides the
 * recording and answer sections, builds the grid adapter over the shared mPaths list, and then
 * requests data. showDetail refills that same list and notifies the adapter, so the adapter must
 * exist before the response arrives. A tap on an image reaches a main-thread Handler, which opens
 * the photo browser at the tapped index.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.NewSelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStandardDetailBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.standard.StandardDetailResult;

import java.util.ArrayList;

/**
 * 标准详情（只读）：标准名称、说明和示例图片
 */
public class StandardDetailActivity extends NewBaseActivity<ActivityStandardDetailBinding> {

    private String standardId;
    /**
     * Backs the grid adapter by reference: showDetail clears and refills this list instead of
     * replacing it, so the adapter sees the new paths.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();
    private NewSelectLocalImageAdapter localImageAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null when the extra is absent; initViewAndData then closes the screen before any request
        // is made.
        standardId = extras.getString("standardId");
    }

    @Override
    protected void initViewAndData() {
        setTitle("标准详情");
        if (TextUtils.isEmpty(standardId)) {
            showToastShort(R.string.get_data_error);
            finish();
            // Returning here stops the rest of setup, so no request is ever sent with an empty id.
            return;
        }
        // Read-only: nothing is recorded or submitted here.
        getBinding().activityStandardDetailBottomLayout.setVisibility(View.GONE);
        getBinding().activityStandardDetailQuestion.setVisibility(View.GONE);
        getBinding().activityStandardDetailInput2Layout.setVisibility(View.GONE);
        getBinding().activityStandardDetailGrid2.setVisibility(View.GONE);

        // Bound to the main looper, so click messages from the adapter are handled on the UI
        // thread, where the browser can be started.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what == 1 is a tap on an image, with its index in obj.
                if (msg.what == NewSelectLocalImageAdapter.FLAG_CLICK_IMAGE) {
                    // Opens the browser at the tapped index over the adapter's current paths.
                    PhotoBrowserUtil.toPhotoBrowser(StandardDetailActivity.this, (int) msg.obj, localImageAdapter.getPaths());
                }
            }
        };
        localImageAdapter = new NewSelectLocalImageAdapter(mPaths, this, handler);
        getBinding().activityStandardDetailGrid.setNumColumns(4);
        getBinding().activityStandardDetailGrid.setAdapter(localImageAdapter);
        // Runs last, after the adapter is attached to the grid, because showDetail notifies that
        // adapter.
        requestData();
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/patrolStandardById/" + standardId)
                .addParams("id", standardId)
                .build()
                .execute(new BaseCallback<StandardDetailResult>(this, this) {
                    @Override
                    public void onSuccess(StandardDetailResult result, int id) {
                        showDetail(result);
                    }
                });
    }

    private void showDetail(StandardDetailResult result) {
        getBinding().activityStandardDetailTitle.setText(result.name);
        // Prefers standardInfo and falls back to info when it is null or empty; for example,
        // standardInfo "" and info "Clean daily" shows "Clean daily".
        getBinding().activityStandardDetailInput.setText(!TextUtils.isEmpty(result.standardInfo) ? result.standardInfo : result.info);
        mPaths.clear();
        // Null urls leave the list empty, and the grid is then hidden below.
        if (result.urls != null) {
            mPaths.addAll(result.urls);
        }
        localImageAdapter.notifyDataSetChanged();
        getBinding().activityStandardDetailGrid.setVisibility(mPaths.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
