/*
 * Shows the sign-in records of one repair order in a vertical list. After reading the repair id,
 * the screen builds a RecyclerView whose adapter reads the `models` list directly. It then
 * requests that order's sign-in records once. Records are appended to `models` and the view is
 * restored, an empty result shows "暂无记录", and a failure shows the server message. Retrying from
 * that view reruns the same request.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityFollowPhotosBinding;
import com.melvidex.everyenjoy.tenement.holder.follow.FollowHistoryViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryModel;
import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryResult;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desription：签到记录
 */
public class SignInHistoryActivity extends NewBaseActivity<ActivityFollowPhotosBinding> implements OnToolsItemClickListener<FollowHistoryModel> {

    /**
     * Assigned only inside getLoadingTargetView. initViewAndData uses it, so that method must have
     * run first.
     */
    RecyclerView list;
    private List<FollowHistoryModel> models;
    private int repairId;
    private DefaultAdapter<FollowHistoryModel> adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // 0 when the caller sent no id.
        repairId = extras.getInt("repairId", 0);
    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.repair_sign_in));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(manager);
        // Divider two units thick in light grey between rows.
        list.addItemDecoration(new RecycleViewDivider(this, RecyclerView.VERTICAL, 2, Color.parseColor("#dddddd")));

        // Backing list shared with the adapter. Responses are appended to it, and the adapter is
        // then notified.
        models = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, models,
                R.layout.item_follow_history,
                new FollowHistoryViewListener(this, list));
        list.setAdapter(adapter);

        requestData();
    }

    private void requestData() {
        // The repair id goes both into the path and into the "id" query parameter.
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/maintainLifeSign/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult FollowHistoryResult) {
                        // The base failure handling runs first, and then the error view shows the
                        // server's message.
                        super.onFailed(errCode, errMsg, FollowHistoryResult);
                        showError(errMsg);
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult FollowHistoryResult, int id) {
                        // A null or empty list shows the normal empty-state text rather than the
                        // error view.
                        if (FollowHistoryResult.list == null || FollowHistoryResult.list.size() == 0) {
                            showNormal("暂无记录");
                        } else {
                            models.addAll(FollowHistoryResult.list);
                            adapter.notifyDataSetChanged();
                            restoreView();
                        }
                    }
                });
    }

    @Override
    protected void onReloadThe() {
        requestData();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning the RecyclerView also stores it in `list` as a side effect.
        return list = getBinding().activityFollowPhotos;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    public void onItemClick(int position, FollowHistoryModel followHistoryModel) {
    }
}
