/*
 * Shows a pageable list of negative records for the signed-in staff member, using the stored
 * Cookie and userId, filtered by the index given to newInstance and sent as isExplain. initView
 * loads page 1; pull-to-refresh resets currentPage to 1 and load-more advances it, and each
 * success either replaces the list on page 1 or appends to it. Tapping a row remembers its
 * position and opens the manager check screen. When event 20448 arrives on the instance built with
 * index 1, the remembered row is dropped.
 */
package com.melvidex.everyenjoy.tenement.fragment.negative;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.negative.ManagerCheckNegativeActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.negative.CheckNegativeViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.negative.Negative;
import com.melvidex.everyenjoy.tenement.model.negative.SelfNegativeResult;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

/**
 * description: 审核负面
 */
public class CheckNegativeFragment extends RecyclerBaseFragment<Negative> implements OnToolsItemClickListener<Negative> {

    /**
     * Tab index read back in onCreate; it is sent as the isExplain query value and decides in
     * onEventComing whether this instance removes rows.
     */
    protected int mIndex;

    /**
     * The index goes into the argument bundle under "index" rather than a field, so the framework
     * keeps it when it recreates the fragment and onCreate can read it again.
     */
    public static CheckNegativeFragment newInstance(int index) {

        CheckNegativeFragment fragment = new CheckNegativeFragment();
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
        // An empty LinearLayout of qb_px_20 height is added through addHead as top spacing, so it
        // is kept apart from the data list that paging clears and fills.
        View headerView = new LinearLayout(getContext());
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.qb_px_20)));
        adapter.addHead(new CustomPeakHolder(headerView));
        adapter.notifyDataSetChanged();
        content.setRefreshEnable(true);
    }

    @Override
    public void initView() {
        // Loads the first page, because currentPage starts at 1.
        requestData();
    }

    /**
     * Page sent as pageNo; 1 makes onSuccess replace the list, any higher value makes it append.
     */
    private int currentPage = 1;

    private void requestData(){
        // The page size of 10 sent here is the same number onSuccess compares against to decide
        // whether more pages may exist.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/auditExplanationList")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("isExplain", String.valueOf(mIndex))
                .build()
                .execute(new BaseCallback<SelfNegativeResult>(getContext(), this) {
                    @Override
                    public void onSuccess(SelfNegativeResult selfNegativeResult, int id) {
                        // Clearing only on page 1 makes a refresh replace the rows instead of
                        // duplicating them, while later pages add to what is shown.
                        if(currentPage == 1){
                            data.clear();
                        }
                        // A full page means more may follow: 10 rows keep the bottom view and
                        // load-more on, while 7 rows or a null list turn both off.
                        content.setHasBottom(selfNegativeResult.negativeData != null && selfNegativeResult.negativeData.size() == 10);
                        content.setLoadMoreEnable(selfNegativeResult.negativeData == null || selfNegativeResult.negativeData.size() != 10 ? false : true);
                        if (selfNegativeResult.negativeData != null) {
                            data.addAll(selfNegativeResult.negativeData);
                        }
                        adapter.notifyDataSetChanged();
                        content.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, SelfNegativeResult selfNegativeResult) {
                        // Only stops the refresh or loading indicator; the rows already shown are
                        // left as they are.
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
        // Kept so that onEventComing can remove this row when event 20448 arrives.
        currentPosition = position;
        Bundle bundle = new Bundle();
        // The id is passed as a String under the key repairId.
        bundle.putString("repairId", String.valueOf(item.id));
        readyGo(ManagerCheckNegativeActivity.class, bundle);
    }

    private int currentPosition;
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Only the instance created with index 1 removes a row, and it removes the one at the last
        // clicked position.
        if(mIndex == 1){
            if(20448 == eventCenter.getEventCode()){
                data.remove(currentPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public DefaultAdapterViewListener<Negative> getViewListener() {
        // The row listener receives this fragment and the tab index.
        return new CheckNegativeViewListener(this, mIndex);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_negative;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts into event delivery, which onEventComing relies on for row removal.
        return true;
    }
}
