/*
 * Shows the user's credit score records as a list, 10 per page, with pull-to-refresh and
 * load-more, and opens the linked repair detail when an item is tapped. requestData fetches
 * currentPage and appends the rows to the shared data list. onRefresh resets to page 1 and clears
 * the list before fetching, while onLoadMore moves to the next page first.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.holder.score.ScoreRecordListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.score.ScoreRecordBean;
import com.melvidex.everyenjoy.tenement.model.score.ScoreRecordResult;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

/**
 * 积分记录
 */

public class ScoreRecordActivity extends
    RecyclerBaseActivity<ScoreRecordBean> implements OnToolsItemClickListener<ScoreRecordBean> {

    /**
     * Page number starting at 1, sent as pageNo; it must be set before requestData is called.
     */
    private int currentPage = 1;
    private View topView;

    private void requestData() {
        OkHttpUtils.get(this)
            .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
            .url("https://api.example/aapi/getCreditScoreRecordNewById/" + PreferenceUtil.readInt("userId"))
            .addParams("pageNo", "" + currentPage)
            .addParams("pageSize","" + 10)
            .build().execute(new BaseCallback<ScoreRecordResult>(this, this) {
            @Override
            protected void onFailed(int errCode, String errMsg, ScoreRecordResult result) {
                super.onFailed(errCode, errMsg, result);
                // The content view is completed on failure as well as on success, and then the
                // error is shown with a retry hint.
                content.complete();
                // 加载失败
                showError(errMsg + "\n可点击重试");
            }

            @Override
            public void onSuccess(ScoreRecordResult result, int id) {
                // A full page means more may follow: 10 items enable load-more and the footer,
                // while 7 items or none disable both.
                content.setLoadMoreEnable(null != result.result && result.result.size() >= 10);
                content.setHasBottom(null != result.result && result.result.size() >= 10);
                // 如果当前页没有数据的情况下
                if (currentPage == 1 &&
                    (null == result.result || 0 == result.result.size())) {
                    showError("暂无积分");
                } else {
                    restoreView();
                }
                if (null != result.result) {
                    data.addAll(result.result);
                }
                // 通知更新数据
                adapter.notifyDataSetChanged();
                content.complete();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // Retrying from the error view starts again at page 1.
        onRefresh();
    }

    @Override
    public void initView() {
        setTitle("信用积分记录");
        // Inflated against the recycler view without being attached, so its layout params fit the
        // list, and then added as a header.
        topView = LayoutInflater.from(this).inflate(
            R.layout.header_score_record, content.getRecyclerView(), false);
        addTopView(topView);

        // 请求数据
        requestData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_score_record;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage += 1;
        requestData();
    }

    @Override
    public void onItemClick(int position, ScoreRecordBean item) {
        Bundle b = new Bundle();
        // The record's maintainId is the repair id that the detail screen opens.
        b.putInt("key.tenement.repair.id", item.maintainId);
        readyGo(NewRepairsDetailActivity.class, b);
    }

    @Override
    public DefaultAdapterViewListener<ScoreRecordBean> getViewListener() {
        return new ScoreRecordListener(this);
    }
}
