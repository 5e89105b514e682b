/*
 * Shows a paged list of patrol routes for one garden, ten per page, with pull-to-refresh and
 * load-more on a SwipeRecyclerView. onRefresh clears the list and starts again at page 1,
 * onLoadMore moves to the next page, and requestData appends each page's routes and turns
 * load-more off once a page returns fewer than ten. Tapping a route opens CheckRouteActivity with
 * that route's id as "repairId" plus the inspection type passed in from the launch extras.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCheckRouteListBinding;
import com.melvidex.everyenjoy.tenement.holder.repair.route.RouteViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.RouteListResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RouteModel;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CheckRouteListActivity extends NewBaseActivity<ActivityCheckRouteListBinding>
        implements OnToolsItemClickListener<RouteModel>, SwipeRecyclerView.OnLoadListener {

    /**
     * Holds the garden id sent as the GardenId parameter, not a route id.
     */
    private String repairId;
    private String maintainType;//巡检类型
    private int maintainTypeId;
    /**
     * Starts at 0 and becomes 1 on the first refresh; onFailed steps it back so a failed page is
     * fetched again.
     */
    private int currentPage;//页码
    SwipeRecyclerView content;
    private DefaultAdapter<RouteModel> adapter;
    private List<RouteModel> dataList;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getString("repairId");
        maintainType = extras.getString("maintainType");
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected void initViewAndData() {
        setTitle("巡检路径列表");
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new DefaultAdapter<>(this, dataList, R.layout.item_check_route, new RouteViewListener(this));
        content.setAdapter(adapter);
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        content.setHasBottom(true);
        content.setLoadMoreEnable(true);
        content.setRefreshEnable(true);
        content.setOnLoadListener(this);
        // initViewAndData never calls requestData itself; it ends by putting the swipe view into
        // refreshing state.
        content.setRefreshing(true);

    }

    @Override
    public void onItemClick(int position, RouteModel item) {
        Bundle b = new Bundle();
        b.putString("maintainType", maintainType);
        b.putInt("maintainTypeId", maintainTypeId);
        // The route's id goes out under "repairId", which CheckRouteActivity uses to load that
        // route.
        b.putString("repairId", String.valueOf(item.id));
        readyGo(CheckRouteActivity.class, b);
    }

    private void requestData() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/patrolPointLine")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("GardenId", repairId)
                .addParams("PlanarGraphId", "0")
                .addParams("PatrolTypeId", "0")
                .build()
                .execute(new BaseCallback<RouteListResult>(this, this) {
                    @Override
                    public void onSuccess(RouteListResult routeListResult, int id) {
                        restoreView();
                        if (routeListResult.list != null) {
                            // Appends rather than replaces; onRefresh clears the list beforehand
                            // so page 1 starts empty.
                            dataList.addAll(routeListResult.list);
                        }
                        // Load-more stays on only after a full page. Example: 10 rows leave it
                        // enabled, while 7 or a null list mark the last page and disable it along
                        // with the bottom view.
                        content.setLoadMoreEnable(routeListResult.list != null && routeListResult.list.size() >= 10);
                        content.setHasBottom(routeListResult.list != null && routeListResult.list.size() >= 10);
                        adapter.notifyDataSetChanged();
                        content.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, RouteListResult routeListResult) {
                        super.onFailed(errCode, errMsg, routeListResult);
                        // Rolls back the page that failed so the next load-more asks for it again;
                        // page 1 is not lowered, so a refresh failure keeps the counter at 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        // Ends the swipe view's refreshing or loading state on failure as well as
                        // on success.
                        content.complete();
                    }
                });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onRefresh() {
        // Cleared before the request so the refreshed first page is not appended to old rows.
        dataList.clear();
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }

    @Override
    protected View getLoadingTargetView() {
        // The only place content is assigned; initViewAndData uses it, so this must have run
        // before then.
        content = getBinding().activityCheckRouteListContent;
        return content;
    }
}
