/*
 * Lists the venues of one repair order page by page, ten per request, with pull-to-refresh and
 * load-more. currentPage is the shared state: onRefresh resets it to 1 and onLoadMore raises it.
 * requestVenues reads it to choose between replacing and appending rows, and lowers it again on
 * failure. A tap on a row passes that venue's ids and state to the completion page.
 */
package com.melvidex.everyenjoy.tenement.activity.venue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.venue.VenueMaintain;
import com.melvidex.everyenjoy.tenement.model.venue.VenueMaintainListResult;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * 工单下的场地设施列表：每行一个设施及其处理状态，点击进入该设施的完成页面，
 * 完成页返回后刷新列表
 */
public class VenueListActivity extends RecyclerBaseActivity<VenueMaintain> implements OnToolsItemClickListener<VenueMaintain> {
    private static final int REQUEST_COMPLETE = 1;
    private static final int PAGE_SIZE = 10;

    private String repairId;
    /**
     * Page number of the last request sent, starting at 1; pageNo in the query is taken from it.
     */
    private int currentPage = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getString("repairId");
    }

    @Override
    public void initView() {
        setTitle("场地设施");
        if (TextUtils.isEmpty(repairId)) {
            showToastShort(R.string.get_data_error);
            finish();
            return;
        }
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, 1));
        content.setRefreshEnable(true);
        // Loading starts only through the refresh state: requestVenues is called solely from
        // onRefresh and onLoadMore.
        content.setRefreshing(true);
    }

    private void requestVenues() {
        OkHttpUtils.get(this)
                .url(AppUrl.VENUE_LIST)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("maintainId", repairId)
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(PAGE_SIZE))
                .build()
                .execute(new BaseCallback<VenueMaintainListResult>(this, this) {
                    @Override
                    public void onSuccess(VenueMaintainListResult result, int id) {
                        // Page 1 replaces the rows, so a refresh drops pages loaded earlier; later
                        // pages are appended.
                        if (currentPage == 1) {
                            refreshData(result.list);
                        } else {
                            addData(result.list);
                        }
                        // More pages exist while the page count is not yet reached.
                        boolean more = result.list != null && currentPage < result.pageCount;
                        // Example with pageCount 3: pages 1 and 2 keep load-more on, and page 3
                        // turns it and the bottom off; a null list also turns both off.
                        content.setLoadMoreEnable(more);
                        content.setHasBottom(more);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, VenueMaintainListResult result) {
                        super.onFailed(errCode, errMsg, result);
                        // Steps back so the next load-more asks for the same page again; for
                        // example, a failed page 3 returns to 2 and the next onLoadMore requests 3
                        // again. Page 1 never goes below 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        content.complete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets the page before requesting, so onSuccess takes the replace path.
        currentPage = 1;
        requestVenues();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onFailed lowers it again if the request fails.
        currentPage++;
        requestVenues();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_venue;
    }

    @Override
    public DefaultAdapterViewListener<VenueMaintain> getViewListener() {
        return new DefaultAdapterViewListener<VenueMaintain>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<VenueMaintain> list, int itemID) {
                CustomHolder<VenueMaintain> holder = new CustomHolder<VenueMaintain>(context, list, itemID) {
                    @Override
                    public void initView(final int position, final List<VenueMaintain> data, Context context) {
                        VenueMaintain venue = data.get(position);
                        // Without a custom number only the name shows; otherwise the two are
                        // joined by a space, so "B2" and "Gym" give "B2 Gym".
                        holderHelper.setText(R.id.item_venue_text, TextUtils.isEmpty(venue.customNo)
                                ? venue.customName : venue.customNo + " " + venue.customName);
                        // 0 is not yet handled; anything else has been handled.
                        holderHelper.setText(R.id.item_venue_state, venue.state == 0 ? "未处理" : "已处理");
                        // Uses the position bound here and the holder's listener, which is set
                        // through setOnTOnToolsItemClickListener below; with no listener the tap
                        // does nothing.
                        itemView.setOnClickListener(new ClickProxy(v -> {
                            if (listener != null) {
                                listener.onItemClick(position, data.get(position));
                            }
                        }));
                    }
                };
                holder.setOnTOnToolsItemClickListener(VenueListActivity.this);
                return holder;
            }
        };
    }

    @Override
    public void onItemClick(int position, VenueMaintain item) {
        Bundle bundle = new Bundle();
        bundle.putString(NewVenueCompleteActivity.KEY_EXTRA_REPAIR_ID, repairId);
        // Sends the row's id, venue id and current state together with the repair id, as the four
        // values the completion page reads.
        bundle.putInt(NewVenueCompleteActivity.KEY_EXTRA_ID, item.id);
        bundle.putInt(NewVenueCompleteActivity.KEY_EXTRA_VENUE_ID, item.venueId);
        bundle.putInt(NewVenueCompleteActivity.KEY_EXTRA_VENUE_STATE, item.state);
        readyGoForResult(NewVenueCompleteActivity.class, REQUEST_COMPLETE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMPLETE && resultCode == Activity.RESULT_OK) {
            // Restarts from page 1 through the refresh state, so the whole list is reloaded.
            content.setRefreshing(true);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
