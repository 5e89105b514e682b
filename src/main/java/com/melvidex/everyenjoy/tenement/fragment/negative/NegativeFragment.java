/*
 * Shows a pageable list of negative records for one garden, taking the garden id from the hosting
 * GardenNegativeActivity and the tab index from newInstance as isExplain. initView loads page 1,
 * refresh resets to page 1 and load-more moves to the next page, with page 1 replacing the list
 * and later pages appending. Tapping a row opens its detail only when an explanation exists.
 * Events are received but ignored, so rows never change except through loading.
 */
package com.melvidex.everyenjoy.tenement.fragment.negative;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.negative.GardenNegativeActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.NegativeDetailActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.negative.NegativeViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.negative.LeaderNegativeResult;
import com.melvidex.everyenjoy.tenement.model.negative.Negative;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

/**
 * description: 园长负面
 */
public class NegativeFragment extends RecyclerBaseFragment<Negative> implements OnToolsItemClickListener<Negative> {

    /**
     * Tab index read from the arguments in onCreate and sent as isExplain.
     */
    protected int mIndex;

    /**
     * The argument bundle keeps the index across fragment recreation, unlike a plain field.
     */
    public static NegativeFragment newInstance(int index) {

        NegativeFragment fragment = new NegativeFragment();
        Bundle args = new Bundle();

        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIndex = getArguments().getInt("index");
        }
    }

    @Override
    protected void initList() {
        super.initList();
        // An empty LinearLayout of qb_px_20 height serves as a spacing header, added through
        // addHead apart from the data list.
        View headerView = new LinearLayout(getContext());
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.qb_px_20)));
        adapter.addHead(new CustomPeakHolder(headerView));
        adapter.notifyDataSetChanged();
        content.setRefreshEnable(true);
    }

    @Override
    public void initView() {
        // Starts with page 1.
        requestData();
    }

    private int currentPage = 1;

    private void requestData(){
        // This request is keyed by garden id instead of staff id and adds no Cookie header; the
        // cast means the fragment must be hosted by GardenNegativeActivity, otherwise it throws
        // ClassCastException.
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/getNegativeExplainByGardenId")
                .addParams("gardenId", String.valueOf(((GardenNegativeActivity)getLifecycleActivity()).gardenId))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("isExplain", String.valueOf(mIndex))
                .build()
                .execute(new BaseCallback<LeaderNegativeResult>(getContext(), this) {
                    @Override
                    public void onSuccess(LeaderNegativeResult leaderNegativeResult, int id) {
                        // Page 1 replaces the rows so a refresh does not duplicate them; later
                        // pages append.
                        if(currentPage == 1){
                            data.clear();
                        }
                        // Ten rows count as a full page and leave load-more on; 6 rows or a null
                        // leaderViewData end paging and hide the bottom view.
                        content.setHasBottom(leaderNegativeResult.leaderViewData != null && leaderNegativeResult.leaderViewData.size() == 10);
                        content.setLoadMoreEnable(leaderNegativeResult.leaderViewData == null || leaderNegativeResult.leaderViewData.size() != 10 ? false : true);
                        if (leaderNegativeResult.leaderViewData != null) {
                            data.addAll(leaderNegativeResult.leaderViewData);
                        }
                        adapter.notifyDataSetChanged();
                        content.complete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage ++;
        requestData();
    }

    @Override
    public void onItemClick(int position, Negative item) {
        // Rows without an explanation statement do nothing when tapped; only explained rows open
        // the detail screen with the serialized Negative.
        if(!TextUtils.isEmpty(item.explainStatement)){
            Bundle bundle = new Bundle();
            bundle.putSerializable("negative", item);
            readyGo(NegativeDetailActivity.class, bundle);
        }
    }

    private int currentPosition;
    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    public DefaultAdapterViewListener<Negative> getViewListener() {
        // The row listener is given only this fragment as its click target.
        return new NegativeViewListener(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_negative;
    }
}
