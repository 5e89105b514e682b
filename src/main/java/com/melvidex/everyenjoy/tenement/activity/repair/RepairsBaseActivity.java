/*
 * A paged list of repair orders in which subclasses supply only the title, the URL and the extra
 * query parameters. onRefresh resets to page 1 and onLoadMore moves to the next page. Both call
 * requestData, which adds pageSize 10 and pageNo to the subclass parameters. A successful response
 * replaces the list on page 1 and appends on later pages. Load-more stays on only while full pages
 * of 10 keep arriving. Tapping a row opens NewRepairsDetailActivity for that order.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.repair.GeneralRepairViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.Map;

public abstract class RepairsBaseActivity extends RecyclerBaseActivity<RepairList.ListBean>
        implements OnToolsItemClickListener<RepairList.ListBean> {

    protected abstract String getTitleLabel();

    protected abstract String getUrl();

    /**
     * Must return a modifiable map, because addDefaultParams puts pageSize and pageNo straight
     * into it.
     */
    protected abstract Map<String, String> getParams_2();

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_tenement;
    }

    @Override
    public DefaultAdapterViewListener<RepairList.ListBean> getViewListener() {
        return new GeneralRepairViewListener<RepairList.ListBean>(this);
    }

    @Override
    public void initView() {
        setTitle(getTitleLabel());

        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));

        content.setRefreshEnable(true);

        content.setRefreshing(true);
    }

    @Override
    public void onItemClick(int position, RepairList.ListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("key.tenement.repair.id", bean.getId());
        bundle.putBoolean("isNoShow", true);
        // When the item has no user object, the name and mobile are passed from the list item so
        // the detail screen still has contact data.
        if (null == bean.getUser()) {
            Trace.d("null == bean.getUser()");
            bundle.putString("userName", bean.getUserName());
            bundle.putString("mobile", bean.getMobile());
        }
        bundle.putBoolean("key.repair.from.parent", true);
        readyGo(NewRepairsDetailActivity.class, bundle);
    }

    private void requestData() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(getUrl())
                .params(addDefaultParams(getParams_2()))
                .build()
                .execute(new BaseCallback<RepairList>(this, this) {

                    @Override
                    public void onSuccess(RepairList response, int id) {
                        restore();

                        // Page 1 replaces the list; every later page appends to it.
                        if (currentPage == 1) {
                            data.clear();
                        }

                        // An empty later page rolls currentPage back, so the next load-more asks
                        // for the same page again. Example: page 3 comes back empty, currentPage
                        // returns to 2, and the next onLoadMore requests 3.
                        if (null == response.getList() || response.getList().size() == 0) {
                            if (currentPage > 1)
                                currentPage--;
                        }

                        // A page of exactly 10 may have a successor. Fewer items, for example 7,
                        // mark the last page and turn load-more off.
                        content.setHasBottom(null != response.getList() && response.getList().size() == 10);
                        content.setLoadMoreEnable(null != response.getList() && response.getList().size() == 10);

                        if (null != response.getList()) {
                            data.addAll(response.getList());
                        }

                        // The empty message is shown only when the accumulated list is empty, not
                        // merely when the current page is.
                        if (data.size() == 0) {
                            showError("暂无工单信息");
                        }

                        content.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        onRefresh();
    }

    /**
     * Overwrites any pageSize or pageNo keys the subclass put in its map.
     */
    private Map<String, String> addDefaultParams(Map<String, String> defaultParams) {
        defaultParams.put("pageSize", String.valueOf(10));
        defaultParams.put("pageNo", String.valueOf(currentPage));
        return defaultParams;
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Also ends the refresh or load-more spinner, so any path that dismisses the dialog leaves
        // the list idle.
        content.complete();
    }

    /**
     * One-based page counter: set to 1 by onRefresh and incremented before each load-more request.
     */
    private int currentPage;

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
