/*
 * Shows a paged list of fee records for one tab, where the tab index from the arguments picks the
 * "type" query value through feeTypeArr. initView reads the index, turns on pull-to-refresh and
 * loads page 1. onRefresh and onReloadThe reset to page 1 and clear the rows, while onLoadMore
 * requests the next page and appends it to the shared data list. Load-more stays on only while a
 * page comes back with exactly the 10 rows requested. A tap opens a payment detail page built from
 * the record's fields and then hands the record to FeeClickUtil.
 */
package com.melvidex.everyenjoy.tenement.fragment.fee;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.fee.FeeClickUtil;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.fee.FeeViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.fee.FeeResult;
import com.melvidex.everyenjoy.tenement.model.fee.FeeUser;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class FeeFragment extends RecyclerBaseFragment<FeeUser> {
    private static final String KEY_FEE_INDEX = "key.fee.index";
    /**
     * Indexed by the tab index in requestData, so a fragment is only valid for indexes 0 to 2; any
     * other index fails on this lookup.
     */
    public static String[] feeTypeArr = {"1", "2", "3"};

    private int index;
    private int currentPage = 1;

    public static FeeFragment newInstance(int index) {
        FeeFragment feeFragment = new FeeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FEE_INDEX, index);
        feeFragment.setArguments(bundle);
        return feeFragment;
    }

    @Override
    public DefaultAdapterViewListener<FeeUser> getViewListener() {
        return new FeeViewListener(new OnToolsItemClickListener<FeeUser>() {
            @Override
            public void onItemClick(int position, FeeUser t) {
                // A position of -1 skips opening the detail page, but FeeClickUtil is still
                // called, with false in that case.
                if (position != -1) {
                    UniUtil.getInstance().startApp(getContext(), FeeFragment.this, "YOUR_UNI_APP_ID",
                            "pages/payment/payment_detail?" + formatSubUrl(t));
                }
                FeeClickUtil.onSendOrCallToUser(t, position != -1, FeeFragment.this, getContext(), FeeFragment.this);
            }
        // initList builds this listener before initView reads the tab's index from the arguments.
        }, getChildFragmentManager(), getArguments() == null ? index : getArguments().getInt(KEY_FEE_INDEX));
    }

    private String formatSubUrl(FeeUser t) {
        // Joins the record's fields into a query string, and roomDescribe repeats five of them
        // with hyphens, e.g. garden A, house 3, unit 2, room 101, fee Water gives
        // "A-3-2-101-Water".
        return "feeId=" + t.feeId + "&propertyPayment=1&houseName=" + t.houseName + "&unitName=" + t.unitName + "&roomName=" + t.roomName + "&feeTypeCdName=" + t.feeTypeName + "&gardenName=" + t.gardenName
                + "&roomDescribe=" + t.gardenName + "-" + t.houseName + "-" + t.unitName + "-" + t.roomName + "-" + t.feeTypeName;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fee;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            index = getArguments().getInt(KEY_FEE_INDEX);
        }
        content.setRefreshEnable(true);
        requestData();
    }


    private void requestData() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/levyFeesUser")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("type", feeTypeArr[index])
                .build()
                .execute(new BaseCallback<FeeResult>(getContext(), this) {
                    @Override
                    public void onSuccess(FeeResult feeResult, int id) {
                        restoreView();
                        // Compares against the pageSize of 10 sent in the request: 10 rows turn
                        // load-more and the bottom view on, while 7 rows or a null list turn them
                        // off.
                        content.setLoadMoreEnable(feeResult.list != null && feeResult.list.size() == 10);
                        content.setHasBottom(feeResult.list != null && feeResult.list.size() == 10);
                        if (feeResult.list != null)
                            data.addAll(feeResult.list);
                        adapter.notifyDataSetChanged();
                        content.complete();

                        // The check runs after the append, so the error view appears only when no
                        // rows are shown at all, not when a later page is short.
                        if (data == null || data.size() == 0)
                            showError("暂无数据\n(点击刷新)");
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, FeeResult feeResult) {
                        super.onFailed(errCode, errMsg, feeResult);
                        // Any failure turns paging off and shows the tap-to-refresh message, which
                        // leads to onReloadThe.
                        content.setLoadMoreEnable(false);
                        content.setHasBottom(false);
                        content.complete();
                        showError("请求失败\n(点击刷新)");
                    }
                });
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // After the base handling, starts a full reload from page 1 through onRefresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clearing before the request matters because onSuccess only appends; without it, page 1
        // would be added after the old rows.
        data.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }
}
