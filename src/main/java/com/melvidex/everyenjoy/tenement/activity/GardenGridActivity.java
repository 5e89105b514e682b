/*
 * Shows a paged, pull-to-refresh list of garden grid entries and returns the one the user taps.
 * The level to list comes from the type and parentId extras, and the list is loaded 20 entries per
 * page from the gardenGrids endpoint. Type 3 also shows a keyword search box. A tap posts an
 * EventCenter to EventBus, with the type as its code and the chosen entry as its data, and then
 * closes the screen. The inner adapter marks the entry whose name matches the one passed in.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.refreshlist.RefreshListActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.model.GardenGridsResult;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 小区 楼栋选择
 */
public class GardenGridActivity extends RefreshListActivity {

    /**
     * Extra keys read in getBundleExtras. Bundle.getInt returns 0 for a missing key, so type and
     * parentId are always overwritten and the initial type value 1 does not survive.
     */
    public static final String KEY_TITLE = "key.title";
    public static final String KEY_GARDENGRIDS_TYPE = "gardengrids.type";
    public static final String KEY_GARDENGRIDS_PARENTID = "gardengrids.type.parentId";
    public static final String KEY_PARCELABLE = "key.Parcelable";

    private String title;
    private int type = 1;
    private int parentId = 0;
    private GardenGrids mGardenGrids;

    private ListGardenGridsAdapter listGardenGridsAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        title = extras.getString(KEY_TITLE);
        type = extras.getInt(KEY_GARDENGRIDS_TYPE);
        parentId = extras.getInt(KEY_GARDENGRIDS_PARENTID);
        mGardenGrids = extras.getParcelable(KEY_PARCELABLE);
    }

    @Override
    protected void initViewAndData() {

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        listGardenGridsAdapter = new ListGardenGridsAdapter(this, null);
        if (mGardenGrids != null) {
            listGardenGridsAdapter.setGardenName(mGardenGrids.getName());
        }

        // 在 setAdapter 前临时添加一个占位 footer，设置后再移除
        View headerView = new View(this);

        // Adding a footer before setAdapter makes ListView wrap the adapter in its header and
        // footer aware form. The footer is then removed so that no visible row is left.
        listView.addFooterView(headerView);
        listView.setAdapter(listGardenGridsAdapter);
        listView.removeFooterView(headerView);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions map straight to adapter items because the list keeps no header or footer.
            GardenGrids gardenGrids = listGardenGridsAdapter.getItem(position);
            listGardenGridsAdapter.setGardenName(gardenGrids.getName());
            listGardenGridsAdapter.notifyDataSetChanged();
            // The event code is the listing type, so a receiver can tell which level this choice
            // belongs to.
            EventBus.getDefault().post(new EventCenter<>(type, gardenGrids));
            finish();
        });

        // The keyword search exists only for type 3; its button reloads through onRefresh.
        if (type == 3) {
            findViewById(R.id.activity_refresh_list_search_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.activity_refresh_list_search).setOnClickListener(new ClickProxy(v -> {
                onRefresh();
            }));
        }

        super.initViewAndData();
    }

    @Override
    protected void fillData() {
        showLoadingDialog();
        GetBuilder builder = OkHttpUtils.get(this)
                .url("https://service.example/aapi/gardenGrids")
                .addParams("type", String.valueOf(type))
                .addParams("parentId", String.valueOf(parentId))
                .addParams("pageNo", String.valueOf(mCurrentNum))
                .addParams("pageSize", "20");

        // The keyword is sent only for type 3 and only when the search box is not empty.
        if (type == 3 && !TextUtils.isEmpty(getBinding().activityRefreshListEt.getText().toString())) {
            builder.addParams("keyword", getBinding().activityRefreshListEt.getText().toString());
        }

        builder.build().execute(new BaseCallback<GardenGridsResult>(this, this) {
            @Override
            protected void onFailed(int errCode, String errMsg, GardenGridsResult gardenGridsResult) {
                super.onFailed(errCode, errMsg, gardenGridsResult);
                showError("");
            }

            @Override
            public void onSuccess(GardenGridsResult gardenGridsResult, int id) {
                restoreView();
                layoutRefresh.setRefreshing(false);
                layoutRefresh.setLoading(false);
                // The loading and refreshing indicators are stopped before the rows are applied.
                fillDataToList(gardenGridsResult.getList());
            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages append to them. The page counter moves forward only
     * when rows arrive. For example, if page 1 returns 20 rows, the list is replaced, the counter
     * becomes 2 and paging stays on. If page 2 then returns 7 rows, they are appended and paging
     * is turned off because 7 is less than 20. An empty first page shows the normal empty view.
     */
    private void fillDataToList(List<GardenGrids> list) {
        if (list.size() > 0) {
            if (list.size() < 20) {
                layoutRefresh.setCanLoad(false);
            }
            if (mCurrentNum == 1) {
                listGardenGridsAdapter.clearAddData(list);
            } else {
                listGardenGridsAdapter.addMoreDatas(list);
            }
            mCurrentNum++;
        } else {
            if (mCurrentNum == 1) {
                showNormal();
            } else {
                // 防止上拉的时候出现数据恰好是20条的时候，然后会继续请求下一页的，但是下一页没有数据的情况，在此处禁封刷新
                layoutRefresh.setCanLoad(false);
            }
        }
    }

    @Override
    protected void clearAdapter() {
        listGardenGridsAdapter.clear();
    }

    class ListGardenGridsAdapter extends BaseListAdapter<GardenGrids> {
        /**
         * Name of the entry to mark. It starts empty, so no row is marked unless a name is set;
         * rows are compared by name, so every row with that name is marked.
         */
        private String mGardenName = "";

        public ListGardenGridsAdapter(Context context, List<GardenGrids> data) {
            super(context, R.layout.item_select_plot, data);
        }

        public void setGardenName(String gardenName) {
            mGardenName = gardenName;
        }

        @Override
        protected void fillData(ViewHolderHelper helper, int position, GardenGrids model) {
            ImageView ivIsSelected = (ImageView) helper.getView(R.id.ivIsSelected);

            if (model.getName().equals(mGardenName)) {
                ivIsSelected.setVisibility(View.VISIBLE);
            } else {
                ivIsSelected.setVisibility(View.GONE);
            }

            helper.setText(R.id.tvGardenName, model.getName());
        }
    }
}
