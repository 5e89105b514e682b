/*
 * Displays either the follow-up history or the delay history of one repair order in a single
 * request with no paging. The "flag" extra chooses which history is shown, and the "repairId"
 * extra chooses the order. initViewAndData picks the title from flag, builds a vertical list over
 * models and calls requestData. Items are appended and the content restored, an empty reply shows
 * an empty-state text, and a failure shows an error view whose reload requests again.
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
 * 维修跟踪历史，延期历史
 *
 */
public class FollowHistoryActivity extends NewBaseActivity<ActivityFollowPhotosBinding> implements OnToolsItemClickListener<FollowHistoryModel> {


    private DefaultAdapter<FollowHistoryModel> adapter;
    private List<FollowHistoryModel> models;
    RecyclerView list;
    private int repairId;
    /**
     * A flag of 0 selects the follow-up history title and endpoint; any other value selects the
     * delay ones.
     */
    private int flag;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getInt("repairId", 0);
        flag = extras.getInt("flag", 0);
    }

    @Override
    protected void initViewAndData() {
        // The title follows the same flag rule as the endpoint choice in requestData.
        setTitle(getString(flag == 0 ? R.string.title_history_follow : R.string.prolong_history));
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
        // The endpoint depends on flag, and the repair id is appended to the path and also sent as
        // the "id" parameter.
        OkHttpUtils.get(this)
                .url((flag == 0 ? "https://shop.example/aapi/maintainLifeFollow/" : "https://shop.example/aapi/maintainLifeDelayed/") + repairId )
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
                            showNormal("暂无历史");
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
        // Assigns the list field that initViewAndData then uses, so this must run before it.
        list = getBinding().activityFollowPhotos;
        return list;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
