/*
 * Lists the complaints still waiting for this staff member's feedback in a pull-to-refresh list. A
 * refresh clears the rows and requests them again, and each success appends the returned items to
 * the shared data list behind the adapter. Load-more is turned off. Tapping a row opens
 * PraiseDetailActivity with the item's id and type.
 */
package com.melvidex.everyenjoy.tenement.activity.praise;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRefreshRecyclerBinding;
import com.melvidex.everyenjoy.tenement.holder.praise.PraiseViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseDetail;
import com.melvidex.everyenjoy.tenement.model.praise.ToFeedbackResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理的投诉
 */
public class ToFeedbackListActivity extends NewBaseActivity<ActivityRefreshRecyclerBinding>
        implements OnToolsItemClickListener<PraiseDetail>, SwipeRecyclerView.OnLoadListener {

    /**
     * Assigned only in getLoadingTargetView; initViewAndData uses it as if already set.
     */
    SwipeRecyclerView list;

    /**
     * Shared with the adapter: requests append to it and onRefresh empties it.
     */
    private List<PraiseDetail> data;
    private DefaultAdapter<PraiseDetail> adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.title_to_feedback_praise));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(layoutManager);

        data = new ArrayList<>();
        // Rows are drawn from item_praise through PraiseViewListener.
        adapter = new DefaultAdapter<>(this, data, R.layout.item_praise, new PraiseViewListener(this));
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, 1));
        list.setRefreshEnable(true);
        // Paging is off, so a refresh is the only way to reload.
        list.setLoadMoreEnable(false);
        list.setHasBottom(false);
        list.setOnLoadListener(this);

        // No request is made directly here; putting the list into the refreshing state is the only
        // trigger for the first load in this method.
        list.setRefreshing(true);
    }

    @Override
    protected View getLoadingTargetView() {
        // Also the one place where list is set, so this target view and the list are the same
        // widget.
        return list = getBinding().activityRefreshRecyclerList;
    }

    private void requestData() {
        showLoadingDialog();
        // Asks for the open items of the logged-in staff member, sending the stored userId as
        // staffId and the stored Cookie.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.property-app.example/aapi/checkAllToComplainMaintain")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<ToFeedbackResult>(this, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, ToFeedbackResult praiseResult) {
                        // After the base handling runs, paging is kept off and the refresh spinner
                        // is stopped.
                        super.onFailed(errCode, errMsg, praiseResult);
                        list.setLoadMoreEnable(false);
                        list.setHasBottom(false);
                        list.complete();
                    }

                    @Override
                    public void onSuccess(ToFeedbackResult result, int id) {
                        // Items are appended, never replaced; onRefresh clears data first so a
                        // refresh does not duplicate rows, while onLoadMore would add to them.
                        if (result.list != null && result.list.size() > 0){
                            data.addAll(result.list);
                        }
                        adapter.notifyDataSetChanged();
                        list.complete();
                    }
                });
    }

    @Override
    public void onItemClick(int position, PraiseDetail praiseDetail) {
        Bundle bundle = new Bundle();
        // The detail screen reads praiseId as a string and praiseType as the isPraise value.
        bundle.putString("praiseId", String.valueOf(praiseDetail.id));
        bundle.putInt("praiseType", praiseDetail.isPraise);
        readyGo(PraiseDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        list.setLoadMoreEnable(false);
        list.setHasBottom(false);
        // Cleared before the request so the response rebuilds the list from empty.
        data.clear();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Requests without clearing, so results are appended to the current rows.
        requestData();
    }
}
