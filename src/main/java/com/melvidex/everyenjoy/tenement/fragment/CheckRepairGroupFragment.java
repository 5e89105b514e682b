/*
 * Shows a pull-to-refresh, page-by-page list of inspection groups and opens a group's list when
 * one is tapped. A refresh clears the data and asks for page 1, a load-more asks for the next
 * page, and each reply is appended to the data list behind the adapter. The SwipeRecyclerView is
 * captured in getLoadingTargetView and used by the later steps, which is why onRefresh returns
 * early while it is still null. Which groups are requested depends on the KEY_INDEX argument and
 * on sortType. sortType follows the host activity's title each time the fragment becomes visible.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairGroupActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairListActivity;
import com.melvidex.everyenjoy.tenement.databinding.FragmentCheckRepairGroupBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.holder.repair.check.RepairGroupViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairGroup;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairGroupResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CheckRepairGroupFragment extends BaseFragment<FragmentCheckRepairGroupBinding> implements OnToolsItemClickListener<CheckRepairGroup>, SwipeRecyclerView.OnLoadListener {

    public static final String KEY_INDEX = "KEY.INDEX";
    public static final String KEY_TYPE_INDEX = "KEY.TYPE.INDEX";
    public static final String KEY_FLAG = "KEY.FLAG";

    private DefaultAdapter<CheckRepairGroup> adapter;
    private List<CheckRepairGroup> data;
    private int currentPage;
    /**
     * Compared with the literal 我的 when building the request; any other value sends isMine=0.
     */
    private String sortType = "我的";

    SwipeRecyclerView list;

    public static CheckRepairGroupFragment newInstance(int flag, int index, int typeIndex) {
        CheckRepairGroupFragment fragment = new CheckRepairGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FLAG, flag);
        bundle.putInt(KEY_INDEX, index);
        bundle.putInt(KEY_TYPE_INDEX, typeIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        list = getBinding().fragmentCheckRepairGroupList;
        return list;
    }

    @Override
    protected void initViewAndData() {
        LinearLayoutManager manager = new LinearLayoutManager(getLifecycleActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(manager);
        data = new ArrayList<>();
        list.setAdapter(adapter = new DefaultAdapter<>(getLifecycleActivity(), data, R.layout.item_repair_group, new RepairGroupViewListener(this)));
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(getLifecycleActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        list.setHasBottom(true);
        list.setLoadMoreEnable(true);
        list.setRefreshEnable(true);
        list.setOnLoadListener(this);
        list.setRefreshing(true);
    }


    private void requestData() {
        GetBuilder builder = OkHttpUtils.get(this)
                .url("https://shop.example/aapi/randomInspections")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("StaffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("isMine", "我的".equals(sortType) ? "1" : "0")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", "10");
        // Index 2 filters by buhegeState=1 and sends no State. Any other index is sent as State,
        // so index 0 becomes State=0.
        if (2 == getArguments().getInt(KEY_INDEX)) {
            builder.addParams("buhegeState", "1");
        } else {
            builder.addParams("State", String.valueOf(getArguments().getInt(KEY_INDEX)));
        }

        builder
                .tag(this)
                .build()
                .execute(new BaseCallback<CheckRepairGroupResult>(getContext(), CheckRepairGroupFragment.this) {
                    @Override
                    public void onSuccess(CheckRepairGroupResult result, int id) {
                        // An empty reply counts as no data only on page 1; an empty later page
                        // just ends paging.
                        if ((result.list == null || result.list.size() == 0) && currentPage == 1) {
                            showError("暂无数据");
                        }
                        // Paging stays on only after a full page: 10 or more items keep load-more
                        // enabled, while 7 items turn it and the bottom view off.
                        list.setLoadMoreEnable(result.list != null && result.list.size() >= 10);
                        list.setHasBottom(result.list != null && result.list.size() >= 10);
                        if (result.list != null && result.list.size() > 0) {
                            data.addAll(result.list);
                            Trace.d("result : addAll");
                        }
                        restoreView();
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, CheckRepairGroupResult checkRepairGroupResult) {
                        super.onFailed(errCode, errMsg, checkRepairGroupResult);
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(int position, CheckRepairGroup item) {
        Bundle bundle = new Bundle();
        // is_mine is true only when the item carries a StaffId equal to the stored userId. An
        // empty StaffId gives false without parsing, while a non-numeric one makes parseInt throw.
        bundle.putBoolean("is_mine", !TextUtils.isEmpty(item.StaffId) && PreferenceUtil.readInt("userId") == Integer.parseInt(item.StaffId));
        bundle.putString("checkRepairGroupId", String.valueOf(item.Id));
        readyGo(CheckRepairListActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        if (null == list) {
            return;
        }
        // Paging and the bottom view are switched back on before reloading, because a short last
        // page may have turned them off.
        list.setLoadMoreEnable(true);
        list.setHasBottom(true);
        data.clear();
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // requestData reads currentPage, so it is advanced before the request.
        currentPage++;
        requestData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Only stores the value and does not reload. A later onUserVisible reloads only if the host's
     * title text differs from it.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    protected void onUserVisible() {
        // When the host's title no longer matches sortType, the title becomes the new sort and the
        // list reloads from page 1. The cast requires the host to be CheckRepairGroupActivity.
        if (!((CheckRepairGroupActivity) getLifecycleActivity()).getTitleText().equals(sortType)) {
            sortType = ((CheckRepairGroupActivity) getLifecycleActivity()).getTitleText();
            onRefresh();
        }
    }

}
