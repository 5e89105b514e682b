/*
 * Shows the standards attached to one maintenance record as a refreshable list, built on the
 * adapter and data list from StandardsBaseActivity. The record id comes from the launch extras.
 * requestData fetches the items from a fixed endpoint and replaces the list contents.
 * Pull-to-refresh or event 1004 trigger a reload. Rows use the item_standard_do layout with a
 * StandardDoViewListener, which receives the mine flag and the full launch extras.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.holder.standard.StandardDoViewListener;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import okhttp3.Call;
import okhttp3.Response;

public class StandardsActivity extends StandardsBaseActivity implements
        OnToolsItemClickListener<StandardModel>, SwipeRecyclerView.OnLoadListener {

    public static final String BUNDLE_DATA_KEY = "selectData";

    /**
     * Sent as maintainId; stays null unless the extras carry a non-empty id.
     */
    protected String repairId;
    protected boolean mine;
    /**
     * This private field hides the base class's currentPage, so onRefresh and onLoadMore change
     * only this copy.
     */
    private int currentPage = 1;

    @Override
    public void onItemClick(int position, StandardModel item) {

    }

    @Override
    protected void initViewAndData() {
        // The title is set before super runs initList and the first requestData.
        setTitle("标准");
        super.initViewAndData();
    }

    @Override
    protected void initList() {
        super.initList();
        // Turns refresh back on after the base setup switched it off, and routes refresh and
        // load-more to this class.
        list.setRefreshEnable(true);
        list.setOnLoadListener(this);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras != null && !TextUtils.isEmpty(extras.getString("id"))) {
            repairId = extras.getString("id");
        }
        // Missing extras leave mine false.
        mine = extras != null && extras.getBoolean("mine");
    }

    @Override
    protected DefaultAdapterViewListener<StandardModel> getViewListener() {
        return new StandardDoViewListener(this,mine,getIntent().getExtras());
    }

    @Override
    protected void requestData() {

        String url = "https://shop.example/aapi/maintainPatrol";
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(url)
                .addParams("maintainId", repairId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Passes the raw body string to onResponse, which parses it with Gson.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        list.complete();
                        dismissLoadingDialog();
                        showToastCenter("获取标准失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        Trace.d("response : " + response.toString());
                        StandardsResult listObject = GsonUtils.gsonToBean(String.valueOf(response), StandardsResult.class);
                        // A non-zero errCode means failure: stop the spinner, close the dialog and
                        // show the server message, or the default text when it is empty. The old
                        // rows stay as they were.
                        if (listObject.getErrCode() != 0) {
                            list.complete();
                            dismissLoadingDialog();
                            showToastCenter(!TextUtils.isEmpty(listObject.getErrMsg()) ? listObject.getErrMsg() : "获取标准失败");
                            return;
                        }
                        // Empties and refills the same list object the adapter was given, so
                        // notifyDataSetChanged shows the new rows; an empty result shows the
                        // empty-state message instead.
                        data.clear();
                        data.addAll(listObject.getMaintainPatrol());
                        list.complete();
                        adapter.notifyDataSetChanged();
                        if (data.size() == 0) {
                            showError("暂无标准");
                        } else {
                            restoreView();
                        }
                        dismissLoadingDialog();
                    }
                });

        // Runs as soon as execute returns and redraws whatever data holds at that moment.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_standard_do;
    }

    @Override
    public void onRefresh() {
        // Resets the page counter to 1 and reloads the whole list.
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Event 1004 reloads the list and then posts event 1003 on the default bus.
        if (eventCenter.getEventCode() == 1004) {

            requestData();

            EventBus.getDefault().post(new EventCenter(1003));
        }
    }
}
