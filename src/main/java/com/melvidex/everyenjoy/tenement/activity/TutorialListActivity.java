/*
 * Shows a paged list of tutorial entries fetched from the server, with pull-to-refresh and
 * load-more. onRefresh resets to page 1 and clears the data, while onLoadMore moves to the next
 * page. Both then call requestData, which appends each returned page to `data` shared with the
 * adapter. Load-more stays enabled only while pages come back full. Tapping an entry opens
 * TutorialDetailActivity with its url and title.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.melvidex.everyenjoy.tenement.databinding.ActivityRefreshRecyclerBinding;
import com.melvidex.everyenjoy.tenement.holder.tutorial.TutorialViewListener;
import com.melvidex.everyenjoy.tenement.model.tutorial.Tutorial;
import com.melvidex.everyenjoy.tenement.model.tutorial.TutorialResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 教程查看
 */
public class TutorialListActivity extends NewBaseActivity<ActivityRefreshRecyclerBinding>
        implements OnToolsItemClickListener<Tutorial>, SwipeRecyclerView.OnLoadListener {
    /**
     * Assigned only in getLoadingTargetView, so that method must have run before initViewAndData
     * uses it.
     */
    SwipeRecyclerView list;
    private DefaultAdapter<Tutorial> adapter;
    /**
     * Shared with the adapter; pages are appended here and cleared on refresh.
     */
    private List<Tutorial> data;
    /**
     * 1-based page number sent as pageNo.
     */
    private int currentPage = 1;
    private int pageSize = 30;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.label_version_history));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, data,
                R.layout.item_tutorial, new TutorialViewListener(this));
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        list.setRefreshEnable(true);
        list.setLoadMoreEnable(true);
        list.setHasBottom(true);
        list.setOnLoadListener(this);
        // No request is made directly here; requestData runs only from onRefresh and onLoadMore.
        list.setRefreshing(true);

    }

    /**
     * Sends platform 3 plus the current page and page size, with the stored Cookie as a header.
     */
    private void requestData() {
        showLoadingDialog();
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://service.example/aapi/upgradeWiki")
                .addParams("platform", "3")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .build().execute(new Callback<String>() {

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // Passes the raw body on as a string; JSON parsing happens in onResponse.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
                showError("获取数据失败");
                // A failed request turns off load-more and the bottom footer, so scrolling does
                // not retry; currentPage keeps any increment made by onLoadMore.
                list.setLoadMoreEnable(false);
                list.setHasBottom(false);
                list.complete();
            }

            @Override
            public void onResponse(String response, int id) {
                Trace.e("tutorial result : " + response);
                TutorialResult tutorialResult = GsonUtils.gsonToBean(response, TutorialResult.class);
                dismissLoadingDialog();
                if (tutorialResult.getErrCode() == 0) {
                    // An empty first page shows the empty state; an empty later page just adds
                    // nothing.
                    if (currentPage == 1 && (tutorialResult.list == null || tutorialResult.list.size() == 0)) {
                        showNormal("暂无历史版本");
                    } else if (tutorialResult.list != null) {
                        data.addAll(tutorialResult.list);
                    }
                    // More pages are assumed only when this one was full, e.g. with pageSize 30,
                    // 30 items enable load-more and 12 disable it.
                    list.setLoadMoreEnable(tutorialResult.list != null && tutorialResult.list.size() == pageSize);
                    list.setHasBottom(tutorialResult.list != null && tutorialResult.list.size() == pageSize);
                } else {
                    // A nonzero error code shows the server's message, or a default text when that
                    // is empty.
                    showError(TextUtils.isEmpty(tutorialResult.getErrMsg()) ? "获取数据失败" : tutorialResult.getErrMsg());
                }
                adapter.notifyDataSetChanged();
                // complete() runs on success and on error paths so the refresh or load-more
                // indicator always stops.
                list.complete();
            }
        });

    }

    @Override
    protected View getLoadingTargetView() {
        list = getBinding().activityRefreshRecyclerList;
        return list;
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    public void onItemClick(int position, Tutorial item) {
        Bundle bundle = new Bundle();
        // The "url" and "title" keys match what TutorialDetailActivity reads; an empty value makes
        // that screen close.
        bundle.putString("url", item.url);
        bundle.putString("title", item.title);
        readyGo(TutorialDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        list.setLoadMoreEnable(true);
        list.setHasBottom(true);
        // Clears old entries before the request so that page 1 does not duplicate existing data.
        data.clear();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; the page is not rolled back if the request fails.
        currentPage += 1;
        requestData();
    }


}
