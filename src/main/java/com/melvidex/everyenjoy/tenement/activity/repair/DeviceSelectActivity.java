/*
 * Shows a paged list of one garden's devices for multi-selection and returns the chosen ids and
 * models as the result when the header confirm action is pressed. Ids passed in are pre-checked on
 * each page as it arrives. Pages hold 10 rows, and a short or empty page turns off load-more.
 * Refresh resets the page and clears the rows and chosen models but keeps the chosen ids, so
 * reloading rebuilds the models for ids that are still selected.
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
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDeviceSelectBinding;
import com.melvidex.everyenjoy.tenement.holder.device.DeviceSelectViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;
import com.melvidex.everyenjoy.tenement.model.device.DeviceSelectResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceSelectActivity extends NewBaseActivity<ActivityDeviceSelectBinding> implements SwipeRecyclerView.OnLoadListener, OnToolsItemClickListener<DeviceDetailModel> {

    public final static String KEY_GARDEN_ID = "gardenId";
    public final static String KEY_DEVICE_LIST = "deviceList";
    public static final String KEY_DEVICE_ID_LIST = "deviceIds";
    /**
     * Ids are strings built as "" + id so they compare equal to the scanner's and caller's id
     * lists; selectDevice holds the matching models.
     */
    private ArrayList<String> select;
    private List<DeviceDetailModel> data;
    private DefaultAdapter<DeviceDetailModel> adapter;
    SwipeRecyclerView list;
    private String gardenId;

    /**
     * Starts empty even when ids are passed in, and gains a model only when that device's page
     * loads. A selection confirmed before every page has loaded can therefore hold ids with no
     * model.
     */
    private List<DeviceDetailModel> selectDevice;

    @Override
    protected void getBundleExtras(Bundle extras) {
        select = extras.getStringArrayList(KEY_DEVICE_ID_LIST);
        gardenId = extras.getString(KEY_GARDEN_ID);
        Trace.w("gardenId : " + gardenId);
        Trace.w("onRightClick gardenId : " + extras.getString(KEY_GARDEN_ID));
    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.title_device_check_list));

        if (TextUtils.isEmpty(gardenId)) {
            showToastShort("未找到小区");
            finish();
            return;
        }
        setRightText(R.string.ok);
        // Both lists are created here so onItemClick and onSuccess never meet null.
        if (select == null) {
            select = new ArrayList<>();
        }
        if (selectDevice == null) {
            selectDevice = new ArrayList<>();
        }
        data = new ArrayList<>();
        initList();
        requestData();
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(manager);
        list.setAdapter(adapter = new DefaultAdapter<>(this, data, R.layout.item_device_select, new DeviceSelectViewListener(this)));
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        list.setOnLoadListener(this);
    }

    @Override
    public void onItemClick(int position, DeviceDetailModel model) {

        // The row's flag is toggled first, and the two lists are then brought in line with the new
        // state.
        data.get(position).checked = !data.get(position).checked;
        adapter.notifyDataSetChanged();

        // The contains checks keep an id from being added twice or removed when absent.
        if (data.get(position).checked && !select.contains("" + data.get(position).id)) {
            select.add("" + data.get(position).id);
            selectDevice.add(data.get(position));
        } else if (!data.get(position).checked && select.contains("" + data.get(position).id)) {
            select.remove("" + data.get(position).id);
            selectDevice.remove(data.get(position));
        }
    }

    /**
     * Page numbers start at 1; onLoadMore raises the number before the request.
     */
    protected int currentPage = 1;

    protected void requestData() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/device")
                .addParams("pageNo", "" + currentPage)
                .addParams("pageSize", "10")
                .addParams("gardenId", gardenId)
                .build()
                .execute(new BaseCallback<DeviceSelectResult>(this, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, DeviceSelectResult deviceSelectResult) {
                        super.onFailed(errCode, errMsg, deviceSelectResult);
                        // A failed load-more lowers the page again so the next attempt retries it;
                        // a failed first page stays at 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        list.complete();
                    }

                    @Override
                    public void onSuccess(DeviceSelectResult result, int id) {
                        if (result.list != null && result.list.size() > 0) {
                            Trace.e("result.list : " + result.list.size());
                            // Only the newly added rows are scanned: with 10 rows loaded and a
                            // page of 10 more, start is 10 and i runs from 10 to 19.
                            int start = data.size();
                            data.addAll(result.list);
                            if (select.size() > 0 && data.size() > 0){
                                //默认选择
                                for (String sel:select){
                                    for (int i = start; i < data.size(); i++) {
                                        if (sel.equals("" + data.get(i).id)){
                                            data.get(i).checked = true;
                                            selectDevice.add(data.get(i));
                                        }
                                    }
                                }
                            }

                            // Fewer than the requested 10 rows, for example 7, marks the last
                            // page.
                            if (result.list.size() < 10) {
                                list.setHasBottom(false);
                                list.setLoadMoreEnable(false);
                            }
                        } else {
                            list.setHasBottom(false);
                            list.setLoadMoreEnable(false);
                        }
                        list.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_DEVICE_ID_LIST, select);
        intent.putExtra(KEY_DEVICE_LIST, (Serializable) selectDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        // This is the only assignment of list, so initList relies on this method having run before
        // initViewAndData.
        return list = getBinding().activityDeviceSelectList;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        this.data.clear();
        // select is kept, so the pre-check in onSuccess re-adds the models for ids that are still
        // chosen.
        selectDevice.clear();
        list.setHasBottom(true);
        list.setLoadMoreEnable(true);
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }
}
