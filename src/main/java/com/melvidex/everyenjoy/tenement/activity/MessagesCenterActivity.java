/*
 * Shows the current user's work-order messages as a paged list with pull-to-refresh and load-more,
 * and lets the user mark one message or all messages read. initViewAndData builds the list and an
 * adapter over dataList; onRefresh resets currentPage to 1, empties dataList and calls
 * getMessageList, while onLoadMore raises currentPage and appends the next page. The read requests
 * change the state of items already held in dataList and then redraw. Tapping an unread item marks
 * it read before opening the repair detail screen. The list field is assigned only inside
 * getLoadingTargetView, so initViewAndData can use it only after the base class has called that
 * method.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityMessagesCenterBinding;
import com.melvidex.everyenjoy.tenement.holder.messages_center.MessagesCenterHolder;
import com.melvidex.everyenjoy.tenement.holder.messages_center.MessagesCenterViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.MessagesCenterResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * <p>
 *     工单消息中心页面
 * </p>
 */
public class MessagesCenterActivity extends NewBaseActivity<ActivityMessagesCenterBinding>
        implements SwipeRecyclerView.OnLoadListener {

    /** 适配器数据源的集合 */
    private List<MessagesCenterResult.ListBean> dataList;

    /** 消息中心、展示数据的适配器 */
    private DefaultAdapter<MessagesCenterResult.ListBean> adapter;

    /** 当前页数 */
    private int currentPage = 1;

    /** 消息列表 view 对象 */
    SwipeRecyclerView list;

    @Override
    protected void initViewAndData() {

        setTitle("工单消息"); // 设置 title 名称
        setRightText("全部已读");

        // The adapter is given this same list object, so it must exist first; afterwards it is
        // only cleared or appended to, never reassigned, otherwise the adapter would keep drawing
        // a stale list.
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(manager);
        // Divider thickness comes from the qb_px_10 dimension resource, so it scales with the
        // screen rather than being a fixed pixel count.
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this
                , LinearLayoutManager.VERTICAL
                , getResources().getDimensionPixelSize(R.dimen.qb_px_10)
                , Color.parseColor("#E1E1E1")));
        // The adapter is stored in the field and set on the view in one expression, because the
        // network callbacks later need the field to call notifyDataSetChanged.
        list.setAdapter(adapter = new DefaultAdapter<>(this,
                dataList,
                R.layout.item_messages_center, new MessagesCenterViewListener(new MessagesCenterHolder.OnItemChildClickListener() {
            @Override
            public void onRead(MessagesCenterResult.ListBean data, int position) {
                // Marks the item read without navigating; position is the item's index in dataList
                // and is what the success callback updates.
                MessagesCenterActivity.this.readMessage(String.valueOf(data.getId()), position, false);
            }

            @Override
            public void onGoDetail(MessagesCenterResult.ListBean data, int position) {
                // 0 未读，已读的直接进入详情，未读的先标记已读
                if (data.getState() != 0) {
                    Bundle bundle = new Bundle();
                    // The same key string is used when readMessage navigates, so the detail screen
                    // receives the id the same way on both paths.
                    bundle.putInt("key.tenement.repair.id", data.getMaintainId());
                    MessagesCenterActivity.this.readyGo(NewRepairsDetailActivity.class, bundle);
                } else {
                    MessagesCenterActivity.this.readMessage(String.valueOf(data.getId()), position, true);
                }
            }
        })));

        // The listener is registered before setRefreshing(true), so any refresh that call starts
        // reaches onRefresh.
        list.setLoadMoreEnable(true);
        list.setRefreshEnable(true);
        list.setHasBottom(true);
        list.setOnLoadListener(MessagesCenterActivity.this);
        list.setRefreshing(true);
    }

    @Override
    protected void onRightClick() {
        // Marking all messages read works only on the items already loaded, plus whatever the
        // server changes.
        super.onRightClick();

        // 标记全部消息已读
        readAllMessage();
    }

    /**
     * 获取消息中心列表
     */
    private void getMessageList() {
        // Requests one page: pageSize is fixed at 10 and pageNo is currentPage, which onRefresh
        // and onLoadMore set before calling here; sendId and the Cookie header come from saved
        // preferences.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/messagesCenter")
                .addParams("sendId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNo", String.valueOf(currentPage))
                .build()
                .execute(new BaseCallback<MessagesCenterResult>(this, false, this) {
                    @Override
                    public void onSuccess(MessagesCenterResult messagesCenterResult, int id) {
                        // Restores the normal view before the code below decides whether to show
                        // the empty state.
                        restoreView();
                        if (messagesCenterResult.list != null
                                && !messagesCenterResult.list.isEmpty()) { // 有数据的情况
                            dataList.addAll(messagesCenterResult.list);
                        } else { // 无数据的情况
                            // Only an empty first page shows the empty message; an empty later
                            // page leaves the items already shown in place.
                            if (currentPage == 1) {
                                showNormal("暂无工单消息");
                            }
                        }

                        // A page of exactly 10 items may have more after it, so load-more and the
                        // bottom view stay on. For example, 10 items on page 2 keep load-more
                        // enabled, while 7 items or a null list turn it off. A last page of
                        // exactly 10 items costs one extra request that comes back empty.
                        list.setLoadMoreEnable(messagesCenterResult.list != null && messagesCenterResult.list.size() == 10);
                        list.setHasBottom(messagesCenterResult.list != null && messagesCenterResult.list.size() == 10);
                        // Both the success and failure branches end the refresh or load state and
                        // redraw, so the spinner never stays visible.
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, MessagesCenterResult messagesCenterResult) {
                        // A null body falls back to a fixed message, and it also disables
                        // load-more, because the checks below then all fail.
                        showError(messagesCenterResult == null ? "获取工单消息失败" : messagesCenterResult.getErrMsg());
                        list.setLoadMoreEnable(messagesCenterResult != null && messagesCenterResult.list != null && messagesCenterResult.list.size() == 10);
                        list.setHasBottom(messagesCenterResult != null && messagesCenterResult.list != null && messagesCenterResult.list.size() == 10);
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 标记消息已读
     * @param ids 当前消息的 id
     */
    private void readMessage(String ids, final int position, final boolean goCheckDetail) {
        // Sends a PATCH with a single form field ids, which holds one message id taken from the
        // tapped item.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/messagesCenter")
                .requestBody(new FormBody.Builder()
                        .add("ids", ids)
                        .build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, false, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // The item is marked read locally only after the server accepts the
                        // change; position is still the index the user tapped.
                        dataList.get(position).setState(1);
                        adapter.notifyDataSetChanged();

                        // goCheckDetail is true only when called from onGoDetail for an unread
                        // item, so the screen opens after the read call.
                        if (goCheckDetail) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("key.tenement.repair.id", dataList.get(position).getMaintainId());
                            readyGo(NewRepairsDetailActivity.class, bundle);
                        }

                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        showToastShort("标记已读请求失败");

                        // The detail screen still opens on failure, so reaching it never depends
                        // on the read request; the item stays unread locally.
                        if (goCheckDetail) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("key.tenement.repair.id", dataList.get(position).getMaintainId());
                            readyGo(NewRepairsDetailActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * 全部消息标记已读
     */
    private void readAllMessage() {
        // The user id is sent twice, in the path and as the sendId form field.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/messagesCenter/" + PreferenceUtil.readInt("userId"))
                .requestBody(new FormBody.Builder()
                        .add("sendId", String
                                .valueOf(PreferenceUtil
                                        .readInt("userId")))
                        .build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, false, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // Only the pages already loaded are updated locally; pages fetched later
                        // come from the server with their own state.
                        for (MessagesCenterResult.ListBean bean : dataList) {
                            bean.setState(1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        // On failure the local states stay as they were, so the list still matches
                        // the last known server data.
                        showToastShort("全部已读请求失败");
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Resetting the page and clearing the list before the request keeps old items from mixing
        // with the fresh first page.
        currentPage = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getMessageList();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before fetching, and getMessageList reads it when building the
        // request.
        currentPage += 1;
        getMessageList();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onReloadThe() {
        // Reloading after an error always starts again from the first page.
        onRefresh();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning the binding's list view also assigns the list field, as a side effect that the
        // rest of the class depends on.
        return list = getBinding().messagesCenterList;
    }
}
