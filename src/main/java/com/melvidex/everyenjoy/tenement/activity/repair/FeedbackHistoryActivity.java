/*
 * Loads the feedback records of one repair order, whose id comes from the "repairId" extra, in a
 * single request with no paging. initViewAndData sets up a vertical list with dividers over models
 * and calls requestData. A reply with items is appended to the list and the content restored. An
 * empty reply shows an empty-state text, and a failure shows an error view whose reload calls
 * requestData again.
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
 * Item clicks are accepted but do nothing.
 */
public class FeedbackHistoryActivity extends NewBaseActivity<ActivityFollowPhotosBinding> implements OnToolsItemClickListener<FollowHistoryModel> {


    private DefaultAdapter<FollowHistoryModel> adapter;
    private List<FollowHistoryModel> models;
    RecyclerView list;
    private int repairId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra gives 0, which is still sent in the URL.
        repairId = extras.getInt("repairId", 0);
    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.feedback_history));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(manager);
        list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#dddddd")));
        models = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, models, R.layout.item_follow_history, new FollowHistoryViewListener(this, list));
        list.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        // The repair id goes both into the URL path and into the "id" query parameter.
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeCallBack/" + repairId )
                .addParams("id", "" + repairId)
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult response) {
                        super.onFailed(errCode, errMsg, response);
                        // The error view is shown with an empty message whatever the server
                        // returned.
                        showError("");
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult response, int id) {
                        // An empty or missing list shows the empty text and returns before
                        // restoreView.
                        if (response.list == null || response.list.size() == 0) {
                            showNormal("暂无记录");
                            return;
                        }
                        // Records are appended to models, which the adapter displays directly.
                        models.addAll(response.list);
                        adapter.notifyDataSetChanged();
                        restoreView();
                    }

                });
    }

    @Override
    protected void onReloadThe() {
        requestData();
    }

    @Override
    public void onItemClick(int position, FollowHistoryModel tModel) {
    }

    @Override
    protected View getLoadingTargetView() {
        // Assigns the list field that initViewAndData then uses, so this must run first.
        list = getBinding().activityFollowPhotos;
        return list;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


}
