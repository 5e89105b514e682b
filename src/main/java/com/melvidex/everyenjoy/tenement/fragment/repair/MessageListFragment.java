/*
 * Shows a paged message list in a PullToRefreshListView. onRefresh resets mCurrentNum to 1 and
 * onLoadMore advances it, then pullData requests that page of 10 with the stored cookie and token.
 * On success, setAdapter replaces the list for page 1 and appends for later pages. Subclasses swap
 * in their own adapter and request by overriding initAdapter and pullData. An event with code 102,
 * or a reload from the error view, starts again from page 1.
 */
package com.melvidex.everyenjoy.tenement.fragment.repair;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.widget.listener.OnLoadMoreListener;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.adapter.MessageListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.FragmentRefreshListBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.MessageModel;

import java.util.List;

public class MessageListFragment extends BaseFragment<FragmentRefreshListBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    PullToRefreshListView listView;
    private MessageListAdapter msgListAdapter;
    /**
     * One-based page number shared with subclasses; it is rolled back by one when a later page
     * fails, so the next load-more asks for the same page again.
     */
    protected int mCurrentNum = 1;

    @Override
    protected void initViewAndData() {
        listView = getBinding().listView;
        initAdapter();
        autoRefresh();
    }

    /**
     * Called from initViewAndData before the first refresh, so the adapter exists when data
     * arrives; subclasses can override it.
     */
    protected void initAdapter() {
        msgListAdapter = new MessageListAdapter(getLifecycleActivity(), null);
        listView.setAdapter(msgListAdapter);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // List positions are shifted by one against adapter items, so row 1 maps to item 0.
            MessageModel.ListBean messageBean = msgListAdapter.getItem(i - 1);
            Bundle bd = new Bundle();
            bd.putInt("key.tenement.repair.id", messageBean.getSourceId());
            readyGo(NewRepairsDetailActivity.class, bd);
        });
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onFirstUserInVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Bus events arrive because isRegisterEventBus returns true; code 102 reloads from the
        // first page.
        if (eventCenter.getEventCode() == 102) {
            autoRefresh();
        }
    }

    /**
     * 自动刷新
     */
    protected void autoRefresh() {
        onRefresh();
    }

    protected void pullData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.messageList + PreferenceUtil.readString("fsToken"))
                .addParams("pageNo", mCurrentNum + "")
                .addParams("pageSize", 10 + "")
                .build()
                .execute(new BaseCallback<MessageModel>(getContext(), this) {
                    @Override
                    public void onSuccess(MessageModel msgModel, int id) {
                        restoreView();
                        listView.onRefreshComplete();
                        // An empty first page falls back to the normal view; an empty later page
                        // leaves the list unchanged.
                        if (msgModel.getList().size() > 0) {
                            int dataSize = msgModel.getList().size();
                            setAdapter(msgModel.getList());
                        } else {
                            if (mCurrentNum == 1) {
                                showNormal();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, MessageModel messageModel) {
                        super.onFailed(errCode, errMsg, messageModel);
                        listView.onRefreshComplete();
                        if (mCurrentNum == 1) {
                            showError(errMsg);
                        } else {
                            // Undoes the increment from onLoadMore so the failed page is requested
                            // again next time.
                            mCurrentNum--;
                        }
                    }

                });

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Page 1 replaces the adapter contents and any later page is appended; for example, page 2
     * adds its up to 10 rows after those of page 1.
     */
    private void setAdapter(List<MessageModel.ListBean> list) {
        if (mCurrentNum == 1) {
            msgListAdapter.clearAddData(list);
        } else {
            msgListAdapter.addMoreDatas(list);
        }
    }

    @Override
    public void onLoadMore() {
        mCurrentNum++;
        pullData();
    }

    @Override
    public void onRefresh() {
        mCurrentNum = 1;
        pullData();
    }

    @Override
    protected void onReloadThe() {
        // Reloads from page 1 after the base class handles the retry.
        super.onReloadThe();
        onRefresh();
    }
}
