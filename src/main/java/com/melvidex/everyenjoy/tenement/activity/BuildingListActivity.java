/*
 * Lists the buildings a staff member manages within one plot, identified by the plotId extra. The
 * list is fetched with the stored cookie and user id, parsed from raw JSON and shown in a
 * RecyclerView; failures fall back to the base class's error and message views, with an optional
 * retry. If the plot is not already the default, a right-hand action posts it as the staff
 * member's default garden, broadcasts event 9413 with the plot id and closes.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityBuildingListBinding;
import com.melvidex.everyenjoy.tenement.holder.plot.BuildingListViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.building.BuildingModel;
import com.melvidex.everyenjoy.tenement.model.building.BuildingResult;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BuildingListActivity extends NewBaseActivity<ActivityBuildingListBinding> {

    public static final String KEY_PLOT_ID = "plotId";
    public static final String KEY_PLOT_DEFAULT = "isDefault";


    private int plotId;
    private boolean isDefault;
    private List<BuildingModel> data;
    private DefaultAdapter<BuildingModel> adapter;

    /**
     * Set to false when the server answers with error code 30; onReloadThe then ignores retries
     * for the rest of this activity's life, since no other code sets it back.
     */
    private boolean reloadAble = true;

    RecyclerView list;

    @Override
    protected void getBundleExtras(Bundle extras) {
        plotId = extras.getInt(KEY_PLOT_ID);
        isDefault = extras.getBoolean(KEY_PLOT_DEFAULT);
    }

    @Override
    protected View getLoadingTargetView() {
        // list is assigned only here and initViewAndData uses it, so this method must have run
        // before initViewAndData.
        return list = getBinding().activityBuildingListList;
    }

    @Override
    protected void initViewAndData() {
        // getInt yields 0 when the extra is missing, so 0 is treated as no plot and the screen
        // closes at once.
        if (plotId == 0){
            showToastShort("获取小区ID失败");
            finish();
            return;
        }
        if (!isDefault)
            setRightText("设置默认");
        setTitle("管辖楼宇");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL));
        data = new ArrayList<>();
        list.setAdapter(adapter = new DefaultAdapter<>(this, data, R.layout.item_building, new BuildingListViewListener()));
        requestBuildings();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        setDefaultPlot();
    }

    private void setDefaultPlot() {
        OkHttpUtils
                .post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/setDefaultGarden")
                .addParams("gardenId", String.valueOf(plotId))
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<EmptyResult>(this,this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // Subscribers receive the plot id with event 9413 before this screen
                        // finishes.
                        EventBus.getDefault().post(new EventCenter<Integer>(9413,plotId));
                        showToastCenter("设置完成");
                        finish();
                    }
                });
    }

    private void requestBuildings() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/getStaffGardenGrid")
                .addParams("gardenId", String.valueOf(plotId))
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is returned unparsed so onResponse can read errCode before
                        // deciding what to show.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show the error view with an empty message and leave
                        // reloadAble unchanged, so a retry stays possible.
                        showError("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Trace.d("response : " + response);
                        BuildingResult result = GsonUtils.gsonToBean(response, BuildingResult.class);
                        // errCode 0 is success; an empty or missing list is shown as an error view
                        // rather than as an empty list.
                        if (result.getErrCode() == 0) {
                            if (result.list == null || result.list.size() <= 0)
                                showError("暂无管辖楼宇");
                            else {
                                restoreView();
                                data.addAll(result.list);
                            }
                            // Notified in both success branches, so after a reload that cleared
                            // data the old rows also disappear when the new list is empty.
                            adapter.notifyDataSetChanged();
                        } else {
                            // error code 30 cannot be fixed by retrying
                            reloadAble = 30 != result.getErrCode();
                            // For errMsg "busy" with code 5 the message becomes "busy" plus the
                            // retry hint; with code 30 it is just "busy"; an empty errMsg shows an
                            // empty string whatever the code.
                            showNormal(TextUtils.isEmpty(result.getErrMsg()) ? "" : result.getErrMsg() + (reloadAble ? ", 请点击重试" : ""));
                        }
                    }
                });
    }

    @Override
    protected void onReloadThe() {
        if (!reloadAble)
            return;
        // data is cleared before the new request because onResponse appends with addAll; without
        // this a retry would duplicate rows.
        data.clear();
        requestBuildings();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
