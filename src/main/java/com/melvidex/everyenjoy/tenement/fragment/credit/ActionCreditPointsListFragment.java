/*
 * Lists the staff member's action-related credit point records, with pull-to-refresh and paging.
 * onRefresh resets to page 1 and clears the shared data list, and onLoadMore advances currentPage.
 * Both go through requestData, whose callback appends the page to data and decides whether more
 * pages exist. Tapping a record passes its bean to ActionCreditPointsDetailsActivity.
 */
package com.melvidex.everyenjoy.tenement.fragment.credit;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.credit.ActionCreditPointsDetailsActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.credit.ActionCreditPointsListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.credit.ActionRecordBean;
import com.melvidex.everyenjoy.tenement.model.credit.ActionScoreResult;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class ActionCreditPointsListFragment extends RecyclerBaseFragment<ActionRecordBean> implements OnToolsItemClickListener<ActionRecordBean> {

    /**
     * One-based page number sent as pageNo. onRefresh resets it and onLoadMore increments it
     * before the next request.
     */
    private int currentPage = 1;

    @Override
    public DefaultAdapterViewListener<ActionRecordBean> getViewListener() {
        return new ActionCreditPointsListener(this);
    }

    @Override
    public void initView() {
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                getContext(),
                1,
                R.drawable.line_dotted
        ).setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_30)));
        // Loading more stays off until a response returns a full page.
        content.setLoadMoreEnable(false);
        content.setHasBottom(false);
        content.setOnLoadListener(this);
        // Starts in the refreshing state, which content.complete() in either callback ends.
        content.setRefreshing(true);
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // After the base class's handling, a reload starts over from the first page.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clearing before the request keeps the new page 1 from being appended after old rows.
        // Notifying the adapter right away empties the list while the request runs.
        data.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }

    @Override
    public void onItemClick(int position, ActionRecordBean itemData) {
        Bundle bundle = new Bundle();
        // The whole record is passed as a Serializable under KEY_ACTION_BEAN.
        bundle.putSerializable("KEY_ACTION_BEAN", itemData);
        readyGo(ActionCreditPointsDetailsActivity.class, bundle);
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/selectSenceAction")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<ActionScoreResult>(getContext(), this) {
                    @Override
                    public void onSuccess(ActionScoreResult result, int id) {
                        // A page with 10 or more items enables load-more and the footer, and fewer
                        // marks the end. For example, 7 items on page 2 disables further loading.
                        content.setLoadMoreEnable(result.list != null && result.list.size() >= 10);
                        content.setHasBottom(result.list != null && result.list.size() >= 10);
                        // Only an empty first page shows the "no points" message. An empty later
                        // page leaves the existing rows in place.
                        if (currentPage == 1 && (result.list == null || result.list.size() == 0)) {
                            showError("暂无积分");
                        } else {
                            restoreView();
                        }
                        if (result.list != null) {
                            data.addAll(result.list);
                        }
                        adapter.notifyDataSetChanged();
                        // complete() runs on both success and failure, so the refresh or load
                        // indicator always stops.
                        content.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, ActionScoreResult scoreRecordResult) {
                        super.onFailed(errCode, errMsg, scoreRecordResult);
                        content.complete();
                        // The server's message is shown with a second line asking the user to tap
                        // to retry.
                        showError(errMsg + "\n可点击重试");

                    }
                });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_action_credit_points;
    }
}
