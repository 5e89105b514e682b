/*
 * Runs the search built by SearchConditionActivity and feeds the returned repair list into the
 * list UI inherited from StatisticalActivity. The params map comes from the extras; when a
 * free-text value is present, it is also copied under "maintainId". pullData sends a GET carrying
 * the stored Cookie, the params and paging of page mCurrentNum with 10 per page. A failure on page
 * 1 shows the error view, while a failure on a later page decrements mCurrentNum and shows a
 * toast.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.activity.steward.StatisticalActivity;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 保修结果界面
 */
public class SearchResultActivity extends StatisticalActivity {

    private Map<String, String> params;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // An unchecked cast of the map that SearchConditionActivity stored under
        // KEY_BUNDLE_PARAMS; it is changed in place just below.
        params = (Map<String, String>) extras.getSerializable(SearchConditionActivity.KEY_BUNDLE_PARAMS);


        if (params != null && params.get(SearchConditionActivity.KEY_BUNDLE_ELSE) != null) {
            // The original elseValue entry is kept, so both keys are sent with the same value.
            params.put("maintainId", params.get(SearchConditionActivity.KEY_BUNDLE_ELSE));
        }
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
    }

    @Override
    protected void pullData() {

        Trace.e("params -> " + params.toString());

        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/searchMaintains")
                .params(params)
                .addParams("pageNo", String.valueOf(mCurrentNum))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws
                            Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Skips UI work if the callback arrives after the screen is finishing or
                        // before the list exists.
                        if (!isFinishing() && listView != null) {
                            listView.onRefreshComplete();
                            if (mCurrentNum == 1) {
                                showError("");
                            } else {
                                // Only page 1 swaps in the error view; a later page just rolls
                                // mCurrentNum back by one.
                                mCurrentNum--;
                                showToastShort("加载失败");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        listView.onRefreshComplete();
                        Trace.d("repairList -> " + response.toString());
                        RepairList repairList = GsonUtils.gsonToBean(response.toString(), RepairList.class);
                        // A non-zero errCode is treated like a network failure, with the same
                        // split between page 1 and later pages.
                        if (repairList.getErrCode() != 0) {
                            if (mCurrentNum == 1) {
                                showError(repairList.getErrMsg());
                            } else {
                                mCurrentNum--;
                                showToastShort(repairList.getErrMsg());
                            }
                            return;
                        }

                        // An empty later page leaves the list as it is; an empty first page clears
                        // it.
                        if (repairList.getList().size() > 0) {
                            setAdapter(repairList.getList());
                        } else if (mCurrentNum == 1) {
                            clearAdapter();
                        }

                    }
                });
    }

    @Override
    protected String getTitleStr() {
        return "搜索结果";
    }
}
