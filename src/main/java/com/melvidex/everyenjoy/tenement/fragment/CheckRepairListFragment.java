/*
 * Shows the paged items of one inspection group, given by the groupId argument, and opens an
 * item's detail when tapped. A refresh clears the data and loads page 1, a load-more asks for the
 * next page, and replies are appended to the list behind the adapter. The reply is read as a raw
 * string and turned into CheckRepairListResult with GsonUtils. The index argument picks which
 * state is requested and also tells the detail screen whether the item counts as complete.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.databinding.FragmentCheckRepairListBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.holder.repair.check.RepairListViewListener;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairItem;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairListResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CheckRepairListFragment extends BaseFragment<FragmentCheckRepairListBinding> implements OnToolsItemClickListener<CheckRepairItem>, SwipeRecyclerView.OnLoadListener {

    private DefaultAdapter<CheckRepairItem> adapter;
    private List<CheckRepairItem> data;
    private int currentPage;

    SwipeRecyclerView list;

    /**
     * index selects the tab state and groupId the group to list; isMine is passed unchanged to the
     * detail screen.
     */
    public static CheckRepairListFragment newInstance(int index, String groupId, boolean isMine) {
        CheckRepairListFragment fragment = new CheckRepairListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("groupId", groupId);
        bundle.putBoolean("isMine", isMine);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        // list is set here and used by initViewAndData and onRefresh, which returns early while it
        // is still null.
        list = getBinding().fragmentCheckRepairListList;
        return list;
    }

    @Override
    protected void initViewAndData() {
        LinearLayoutManager manager = new LinearLayoutManager(getLifecycleActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(manager);
        data = new ArrayList<>();
        list.setAdapter(adapter = new DefaultAdapter<>(getLifecycleActivity(), data, R.layout.item_check_repair_list, new RepairListViewListener(this)));
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(getLifecycleActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        list.setHasBottom(true);
        list.setLoadMoreEnable(true);
        list.setRefreshEnable(true);
        list.setOnLoadListener(this);
        list.setRefreshing(true);
    }

    @Override
    protected void onFirstUserInVisible() {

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
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onItemClick(int position, CheckRepairItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("key.tenement.repair.id", item.maintainId);
        bundle.putString("id", String.valueOf(item.Id));
        // Tabs 1 and 2 open the detail as complete; tab 0 does not.
        bundle.putBoolean("isComplete", getArguments().getInt("index") == 1 || getArguments().getInt("index") == 2);
        bundle.putBoolean("isMine", getArguments().getBoolean("isMine"));
        readyGo(CheckRepairDetailActivity.class, bundle);
    }

    private void requestData() {
        Trace.d("result currentPage : " + currentPage);
        // Maps the tab index to the server state: index 2 sends 2, index 0 sends 1, and any other
        // index, such as 1, sends 0.
        String state = getArguments().getInt("index") == 2 ? "2" : String.valueOf(getArguments().getInt("index") == 0 ? 1 : 0);

        OkHttpUtils
                .get(this)
                .url("https://shop.example/aapi/randomInspectionDetails/" + getArguments().getString("groupId"))
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("Id", getArguments().getString("groupId"))
                .addParams("State", state)
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", "10")
                .tag(this)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as a string; turning it into the model happens in
                        // onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a network error, the normal view is restored, the list is completed
                        // and a failed load-more page is requested again next time.
                        showNormal();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        list.complete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The normal view is restored first, so the 暂无数据 error set below for an
                        // empty first page is the view left showing.
                        restoreView();
                        Trace.d("result : " + response);
                        CheckRepairListResult result = GsonUtils.gsonToBean(response, CheckRepairListResult.class);
                        if ((result.list == null || result.list.size() == 0) && currentPage == 1) {
                            showError("暂无数据");
                        }
                        // Paging continues only after a full page of 10 or more items; a reply of
                        // 4 items turns load-more and the bottom view off.
                        list.setLoadMoreEnable(result.list != null && result.list.size() >= 10);
                        list.setHasBottom(result.list != null && result.list.size() >= 10);
                        if (result.list != null && result.list.size() > 0) {
                            data.addAll(result.list);
                        }
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (null == list) {
            return;
        }
        // Paging is re-enabled before reloading because a short last page may have disabled it.
        list.setLoadMoreEnable(true);
        list.setHasBottom(true);
        data.clear();
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // requestData reads currentPage, so it is advanced first; onError steps it back when a
        // later page fails.
        currentPage++;
        requestData();
    }

}
