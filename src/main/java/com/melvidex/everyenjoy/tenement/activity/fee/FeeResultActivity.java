/*
 * Shows fee users matching the search filters passed in the "params" extra, ten per page, and
 * handles taps on each row. The filters go into every request ahead of pageNo and pageSize;
 * replies append to data, with the same refresh, load-more and empty/failure handling as the
 * payment history list. A tap whose type is not -1 opens the payment detail page of the uni-app
 * with the row's details in its query string, and every tap reports the contact to the server
 * through FeeClickUtil.
 */
package com.melvidex.everyenjoy.tenement.activity.fee;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.fee.FeeViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.fee.FeeResult;
import com.melvidex.everyenjoy.tenement.model.fee.FeeUser;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.Map;

/**
 * 搜索结果
 */

public class FeeResultActivity extends RecyclerBaseActivity<FeeUser> {

    /**
     * 1-based page number; onRefresh resets it and onLoadMore increments it.
     */
    private int currentPage = 1;
    /**
     * Search filters from the caller, sent as query parameters on every page request.
     */
    private Map<String, String> params;

    @Override
    public DefaultAdapterViewListener<FeeUser> getViewListener() {
        return new FeeViewListener(new OnToolsItemClickListener<FeeUser>() {
            @Override
            public void onItemClick(int type, FeeUser item) {
                // Only a type other than -1 opens the payment page; a -1 tap skips it.
                if (type != -1) {
                    UniUtil.getInstance().startApp(FeeResultActivity.this, FeeResultActivity.this, "__UNI_APP_ID__", "pages/payment/payment_detail?" + formatSubUrl(item));
                }
                // type != -1 becomes isQrCode, so the contact reported is "4" after opening the
                // page and "2" for -1; inside the anonymous listener, this is the listener object,
                // which becomes the request tag.
                FeeClickUtil.onSendOrCallToUser(item, type != -1, this, FeeResultActivity.this, FeeResultActivity.this);
            }
        }, getSupportFragmentManager(), 0);
    }

    @Override
    public void initView() {
        setTitle("搜索结果");

        requestData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Unchecked cast: the extra must hold a Map of string keys to string values.
        params = (Map<String, String>) extras.getSerializable("params");
    }

    /**
     * params must be non-null, since params.toString() is called before the request.
     */
    protected void requestData() {
        // params(Map) adds the filters ahead of the paging parameters.
        Trace.e("params -> " + params.toString());
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/searchLevyFeesUser").params(params)
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build().execute(new BaseCallback<FeeResult>(this, this) {
            @Override
            public void onSuccess(FeeResult response, int id) {
                restoreView();

                // Load-more and the bottom marker are enabled only after a full page of 10 rows.
                content.setLoadMoreEnable(response.list != null && response.list.size() == 10);
                content.setHasBottom(response.list != null && response.list.size() == 10);
                if (response.list != null) {
                    data.addAll(response.list);
                }
                adapter.notifyDataSetChanged();
                content.complete();

                // The error view appears only when no rows have loaded at all.
                if (data == null || data.isEmpty()) {
                    showError("暂无数据\n(点击刷新)");
                }
            }

            @Override
            protected void onFailed(int statusCode, String msg, FeeResult originResponse) {
                super.onFailed(statusCode, msg, originResponse);

                content.setLoadMoreEnable(false);
                content.setHasBottom(false);
                content.complete();
                showError("请求失败\n(点击刷新)");
            }
        });
    }

    private String formatSubUrl(FeeUser item) {
        // Builds the payment page's query string with values inserted as-is; roomDescribe joins
        // garden, house, unit, room and fee type with hyphens, so garden A, house 3, unit 2, room
        // 301 and fee type X give roomDescribe=A-3-2-301-X.
        return "feeId=" + item.feeId + "&" +
                "propertyPayment=1&" +
                "houseName=" + item.houseName + "&" +
                "unitName=" + item.unitName + "&" +
                "roomName=" + item.roomName + "&" +
                "feeTypeCdName=" + item.feeTypeName + "&" +
                "gardenName=" + item.gardenName + "&" +
                "roomDescribe=" + item.gardenName + "-" + item.houseName + "-" + item.unitName + "-" + item.roomName + "-" + item.feeTypeName;
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The page is reset and the list cleared before the request, because replies append.
        currentPage = 1;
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
    public int getItemLayoutId() {
        return R.layout.item_fee;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
