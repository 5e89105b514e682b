/*
 * Shows a paged, single-select list of fault categories for one level and returns the picked one
 * to ElevatorErrorActivity. The caller's bundle supplies the level, fault type and parent id, and
 * these become query parameters in requestData. The swipe list's refresh and load-more callbacks
 * reset or advance currentPage and call requestData, whose replies are appended to data. Tapping
 * an item marks it checked and stores its id and name. Submit returns those with the level, so the
 * caller knows which slot to fill.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityElevatorErrorListBinding;
import com.melvidex.everyenjoy.tenement.holder.elevator.ElevatorErrorViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.ElevatorErrorModel;
import com.melvidex.everyenjoy.tenement.model.repairs.ElevatorErrorResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择维修分类
 */
public class ElevatorErrorListActivity extends NewBaseActivity<ActivityElevatorErrorListBinding> implements OnToolsItemClickListener<ElevatorErrorModel>, SwipeRecyclerView.OnLoadListener {

    private DefaultAdapter<ElevatorErrorModel> adapter;
    private List<ElevatorErrorModel> data;
    SwipeRecyclerView list;
    /**
     * ElevatorErrorActivity passes this request code to readyGoForResult and checks it in
     * onActivityResult.
     */
    public static final int KEY_ELEVATOR_ERROR_LIST = 20006;

    private int errorType;
    private int typeLevel;
    /**
     * Defaults to 0 for level 1, in which case no pid parameter is sent.
     */
    private int parentId;
    /**
     * The page number is 1-based. onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int currentPage = 1;

    /**
     * errorName and errorId are set by onItemClick. An errorId of 0 means no pick and blocks
     * submit.
     */
    private String errorName;
    private int errorId;


    @Override
    protected void getBundleExtras(Bundle extras) {
        typeLevel = extras.getInt(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_TYPE_LEVEL);
        errorType = extras.getInt(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_TYPE);
        parentId = extras.getInt(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_ID);
    }

    @Override
    protected void onRightClick() {
        if (errorId == 0) {
            showToastShort("请选择分类");
        }
        else {
            Intent intent = new Intent();
            intent.putExtra(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_ID, errorId);
            intent.putExtra(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_NAME, errorName);
            // The level is echoed back because the caller's switch uses it to decide which id it
            // is receiving.
            intent.putExtra(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_TYPE_LEVEL, typeLevel);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    protected void initViewAndData() {
        setTitle("分类选择");
        data = new ArrayList<>();
        setRightImg(R.drawable.submit);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // list is assigned only in getLoadingTargetView, so that method must run before this line.
        list.getRecyclerView().setLayoutManager(manager);
        adapter = new DefaultAdapter<>(this, data, R.layout.item_elevator_error, new ElevatorErrorViewListener(this));
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        list.setOnLoadListener(this);
        list.setHasBottom(true);
        list.setLoadMoreEnable(true);
        list.setRefreshEnable(true);
        list.setRefreshing(true);
    }

    /**
     * Uses the same endpoint choice and parameters as checkHasSubset, with the current page and
     * level instead of page 1.
     */
    private void requestData() {
        GetBuilder get = OkHttpUtils.get(this)
                .url(errorType == 1 ? "https://shop.example/aapi/elevatorErrorSystem" : "https://shop.example/aapi/elevatorErrorParts");
        get.addHeader("Cookie", PreferenceUtil.readString("Cookie"));
        get.addParams("type", String.valueOf(typeLevel));
        if (parentId != 0) get.addParams("pid", String.valueOf(parentId));
        get.addParams("pageNo", String.valueOf(currentPage));
        get.addParams("pageSize", String.valueOf(10));

        get.build().execute(new BaseCallback<ElevatorErrorResult>(this, this) {
            @Override
            public void onSuccess(ElevatorErrorResult result, int id) {
                restoreView();
                // A reply shorter than the page size of 10, or with no list, is treated as the
                // last page and load-more is switched off. For example, 23 items arrive as pages
                // of 10, 10 and 3, and the reply with 3 disables load-more.
                if (result.list == null || result.list.size() < 10) {
                    list.setHasBottom(false);
                    list.setLoadMoreEnable(false);
                    Trace.d( "setHasBottom : false");
                }
                // New items are appended, so pages accumulate until onRefresh clears data.
                if (result.list != null && result.list.size() > 0) {
                    data.addAll(result.list);
                    Trace.d( "notifyDataSetChanged");
                }
                // The adapter is notified even for an empty reply, so a refresh that cleared data
                // also clears the screen.
                adapter.notifyDataSetChanged();
                list.complete();
            }

            @Override
            protected void onFailed(int errCode, String errMsg, ElevatorErrorResult result) {
                super.onFailed(errCode, errMsg, result);
                // The server message is shown when there is one; otherwise the normal view comes
                // back.
                if (!TextUtils.isEmpty(errMsg)) {
                    showError(errMsg);
                }
                else {
                   showNormal();
                }
                // Called on both success and failure so the refresh or load-more indicator stops.
                list.complete();
            }
        });
    }

    @Override
    public void onItemClick(int position, ElevatorErrorModel model) {
        // Enforces single selection by marking only the tapped position checked.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).checked = i == position;
        }
        adapter.notifyDataSetChanged();

        errorId = model.id;
        errorName = model.name;
    }

    @Override
    protected View getLoadingTargetView() {
        list = getBinding().activityElevatorErrorListList;
        return list;
    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        requestData();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, drops the old items and re-enables load-more, which the
        // last short page may have turned off.
        currentPage = 1;
        data.clear();
        list.setLoadMoreEnable(true);
        list.setHasBottom(true);

        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; requestData appends its items after the current ones.
        currentPage++;
        requestData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
