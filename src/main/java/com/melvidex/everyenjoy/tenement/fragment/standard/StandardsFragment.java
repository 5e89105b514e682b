/*
 * Shows one status tab of maintenance patrol items as a paged list, where the tab index from the
 * arguments is sent as the "state" parameter and used as the host's tab slot. initViewAndData
 * builds the list and adapter, then fetches page 1. Later pages come from the list's load-more
 * callback, and refreshes come from pull-to-refresh or setTypes. Each response either replaces the
 * shared data list (page 1) or appends to it, and the adapter reads that list directly. The host
 * activity must be StandardsGroupActivity, because requests and callbacks cast to it for the
 * repair id, tab counts, ownership flag and bundle.
 */
package com.melvidex.everyenjoy.tenement.fragment.standard;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsGroupActivity;
import com.melvidex.everyenjoy.tenement.databinding.FragmentStandardsBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.holder.standard.StandardDoViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StandardsFragment extends BaseFragment<FragmentStandardsBinding> implements OnToolsItemClickListener<StandardModel>,SwipeRecyclerView.OnLoadListener{

    /**
     * Argument key holding the tab index; newInstance writes it and onCreate reads it.
     */
    public static final String KEY_INDEX = "key.standards.index";
    /**
     * Sent as the "state" query value and passed as the tab index to setTabContentCount; stays 0
     * when no arguments were set.
     */
    private int mIndex;
    /**
     * Set only inside getLoadingTargetView; onRefresh treats null as "view not built yet" and
     * skips the request.
     */
    SwipeRecyclerView list;
    /**
     * One-based page number. onLoadMore moves it forward, and an empty or failed later page moves
     * it back.
     */
    protected int currentPage = 1;
    protected List<StandardModel> data;
    protected DefaultAdapter<StandardModel> adapter;

    // -2 means the filter is not applied
    private int type1 = -2;
    private int type2 = -2;
    private int type3 = -2;
    private int type4 = -2;
    private int type5 = -2;

    /**
     * Position of the last clicked row, or -1 before any click; removeCurrentData range-checks it
     * before use.
     */
    private int clickPosition = -1;

    public static StandardsFragment newInstance(int index) {
        StandardsFragment fragment = new StandardsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mIndex keeps its default of 0.
        if (getArguments() != null) {
            mIndex = getArguments().getInt(KEY_INDEX);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returning the view also stores it in list, which initList, requestData and onRefresh
        // depend on.
        return list = getBinding().fragmentStandardsList;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void initViewAndData() {
        // An existing list is kept, so items survive a rebuild of the view and the new adapter
        // reuses them.
        if (data == null) {
            data = new ArrayList<>();
        }
        initList();
        requestData();
    }

    protected void requestData() {
        // Without a host activity nothing is requested, since the parameters and callbacks cast
        // the host.
        if (getLifecycleActivity() == null) {
            return;
        }
        // For example, page 2 with only type2 set to 3 sends state=mIndex, pageNo=2, pageSize=10
        // and maintainType2=3, and leaves out the other four filters.
        GetBuilder builder = OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainPatrol")
                .addParams("maintainId",((StandardsGroupActivity)getLifecycleActivity()).getRepairId())
                .addParams("state",String.valueOf(mIndex))
                .addParams("pageNo",String.valueOf(currentPage))
                .addParams("pageSize",String.valueOf(10));
        if (type1 != -2) {
            builder.addParams("maintainType1",String.valueOf(type1));
        }
        if (type2 != -2) {
            builder.addParams("maintainType2",String.valueOf(type2));
        }
        if (type3 != -2) {
            builder.addParams("maintainType3",String.valueOf(type3));
        }
        if (type4 != -2) {
            builder.addParams("maintainType4",String.valueOf(type4));
        }
        if (type5 != -2) {
            builder.addParams("maintainType5",String.valueOf(type5));
        }
        builder.build().execute(new BaseCallback<StandardsResult>(getContext(), this) {
            @Override
            public void onSuccess(StandardsResult response, int id) {
                // Page 1 replaces the whole list and reports the server's total count for this tab
                // to the host.
                if (currentPage == 1) {
                    data.clear();
                    ((StandardsGroupActivity)getLifecycleActivity()).setTabContentCount(mIndex,response.getMaintainPatrolCount());
                } else {
                    // An empty later page steps currentPage back, so the next load-more asks for
                    // the same page again.
                    if (response.getMaintainPatrol() == null || response.getMaintainPatrol().size() == 0) {
                        currentPage--;
                    }
                }
                // Only a full page of 10 keeps load-more on. A page of 7 turns it off, while
                // exactly 10 allows one more request that may come back empty and roll the page
                // back.
                list.setHasBottom(response.getMaintainPatrol() != null && response.getMaintainPatrol().size() == 10);
                list.setLoadMoreEnable(response.getMaintainPatrol() != null && response.getMaintainPatrol().size() == 10);
                if (response.getMaintainPatrol() != null) {
                    data.addAll(response.getMaintainPatrol());
                }
                // Ends the refresh or load-more indicator before the adapter redraws.
                list.complete();
                adapter.notifyDataSetChanged();

            }

            @Override
            protected void onFailed(int errCode, String errMsg, StandardsResult response) {
                super.onFailed(errCode, errMsg, response);
                // Undoes the increment from onLoadMore; a failed page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                ((StandardsGroupActivity)getLifecycleActivity()).setTabContentCount(mIndex,0);
                list.complete();
            }
        });
        adapter.notifyDataSetChanged();
    }

    protected void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(linearLayoutManager);
        // The adapter holds the same data list, so adding, clearing or removing items there
        // followed by a notify updates the rows. With no host, isMine is false and the bundle is
        // null.
        adapter = new DefaultAdapter<>(getContext(), data, R.layout.item_standard_do,
                new StandardDoViewListener(this, getLifecycleActivity()==null?false:((StandardsGroupActivity)getLifecycleActivity()).isMine(), getLifecycleActivity()==null?null:((StandardsGroupActivity)getLifecycleActivity()).getBundle()));
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        // Load-more stays off until a first response returns a full page.
        list.setLoadMoreEnable(false);
        list.setHasBottom(false);
        list.setRefreshEnable(true);
        list.setOnLoadListener(this);
    }

    @Override
    public void onItemClick(int position, StandardModel standardModel) {
        // Only records the position; removeCurrentData acts on it later.
        clickPosition = position;
    }

    /**
     * Takes all five filters at once, where -2 leaves a filter out, then restarts from page 1. If
     * the view is not built yet, the values are only stored and are used by the first request.
     */
    public void setTypes(int types1, int types2, int types3, int types4, int types5) {
        type1 = types1;
        type2 = types2;
        type3 = types3;
        type4 = types4;
        type5 = types5;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (list == null) {
            return;
        }
        // Resets paging so the success handler clears the list instead of appending.
        currentPage = 1;
        requestData();
    }

    public void removeCurrentData() {
        // Removes the last clicked row from the shared list. clickPosition is not reset
        // afterwards.
        if (clickPosition >= 0 && clickPosition < data.size()) {
            data.remove(clickPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; requestData rolls back on an empty or failed result.
        currentPage++;
        requestData();
    }
}
