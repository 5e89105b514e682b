/*
 * Shows a paged list of entries fetched per staff member from the complainListByStaff endpoint in
 * a SwipeRecyclerView. initViewAndData wires the adapter over the shared data list. onRefresh
 * clears that list and resets to page 1, and onLoadMore advances the page; both go through
 * requestData, which sends getParams to the server and appends the returned rows in onResponse. A
 * page with fewer than ten rows turns load-more off until the next refresh. Tapping a row opens
 * PraiseDetailActivity for that entry.
 */
package com.melvidex.everyenjoy.tenement.fragment.praise;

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
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.PraiseDetailActivity;
import com.melvidex.everyenjoy.tenement.databinding.FragmentPraiseListBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.holder.praise.PraiseViewListener;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseDetail;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PraiseListFragment extends BaseFragment<FragmentPraiseListBinding> implements OnToolsItemClickListener<PraiseDetail>,
        SwipeRecyclerView.OnLoadListener {

    /**
     * Page number read from the arguments and sent as the index request parameter; it stays 0 when
     * no arguments were set.
     */
    private int index;
    /**
     * Assigned only in getLoadingTargetView, so that method must run before initViewAndData
     * touches it.
     */
    SwipeRecyclerView list;
    private DefaultAdapter<PraiseDetail> adapter;
    /**
     * Backing list shared with the adapter; rows are changed in place, so each change must be
     * followed by notifyDataSetChanged.
     */
    private List<PraiseDetail> data;
    /**
     * Page being requested; onRefresh sets it to 1 before its request, and onLoadMore adds one
     * before each further request.
     */
    private int currentPage;

    public static PraiseListFragment newInstance(int index) {
        PraiseListFragment fragment = new PraiseListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewAndData() {
        // 获取页面号数
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        // The adapter holds this same data list, so addAll and clear in the callbacks change what
        // is shown.
        adapter = new DefaultAdapter<PraiseDetail>(getContext(), data, R.layout.item_praise, new PraiseViewListener(this));
        list.setAdapter(adapter);

        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));

        list.setOnLoadListener(this);
        list.setHasBottom(true);
        list.setLoadMoreEnable(true);
        list.setRefreshEnable(true);
        // No request is sent from this method itself; requestData only runs from onRefresh or
        // onLoadMore.
        list.setRefreshing(true);
    }

    @Override
    public void onItemClick(int position, PraiseDetail detail) {
        Bundle bundle = new Bundle();
        // The detail screen receives the id as a string and isPraise as praiseType.
        bundle.putString("praiseId", String.valueOf(detail.id));
        bundle.putInt("praiseType", detail.isPraise);
        readyGo(PraiseDetailActivity.class, bundle);
    }

    private void requestData() {
        ((NewBaseActivity) getLifecycleActivity()).showLoadingDialog();
        Map<String, String> param = getParams();
        OkHttpUtils
                .get(this)
                .url("https://shop.example/aapi/complainListByStaff")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .params(param)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((NewBaseActivity) getLifecycleActivity()).dismissLoadingDialog();
                        e.printStackTrace();
                        list.complete();
                        showNormal();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ((NewBaseActivity) getLifecycleActivity()).dismissLoadingDialog();
                        Trace.d("result : " + response);
                        PraiseResult result = GsonUtils.gsonToBean(response, PraiseResult.class);
                        // An empty first page shows the error view with a no-data message; an
                        // empty later page only ends paging in the check below.
                        if ((result.list == null || result.list.size() == 0) && currentPage == 1) {
                            showError("暂无数据");
                        }
                        // Fewer rows than the page size of 10 marks the last page: for example, 7
                        // rows on page 3 disable load-more and hide the footer until onRefresh
                        // turns them back on.
                        if (result.list == null || result.list.size() < 10) {
                            list.setLoadMoreEnable(false);
                            list.setHasBottom(false);
                        }
                        if (result.list != null && result.list.size() > 0) {
                            data.addAll(result.list);
                        }
                        list.complete();
                        adapter.notifyDataSetChanged();


                    }
                });
    }

    /**
     * Protected so subclasses can add parameters; the pageSize of 10 must stay in step with the
     * size check in onResponse.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        params.put("pageNo", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(10));
        params.put("index", String.valueOf(index));
        return params;
    }

    @Override
    public void onRefresh() {
        list.setHasBottom(true);
        list.setLoadMoreEnable(true);
        // Cleared before the request so that page 1 rows are not appended after the old ones.
        data.clear();
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }

    @Override
    public void onDestroy() {
        // Cancels in-flight requests tagged with this fragment through get(this) in requestData.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        // Binds list from the view binding; this is the only assignment of that field.
        list = getBinding().fragmentPraiseListRecycler;
        return list;
    }
}
