/*
 * Shows a three-column grid of service entries built from ServiceUtil.serviceAuthList; tapping an
 * entry hands it to ServiceUtil.toService. On first use, once the header and the first cell are
 * laid out, it computes window rectangles for the first eight cells and opens the usage guide with
 * them. A RESULT_OK reply for request 20004 then records first use as done. Events 40001 and 40002
 * redraw the grid. Refresh and load-more are disabled and do nothing.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.databinding.FragmentServicesBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.holder.EmptyHolder;
import com.melvidex.everyenjoy.tenement.holder.service.ServiceViewListener;
import com.melvidex.everyenjoy.tenement.model.ServiceModel;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;
import com.melvidex.everyenjoy.tenement.util.UseGuideUtil;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ServicesFragment extends BaseFragment<FragmentServicesBinding> implements SwipeRecyclerView.OnLoadListener, OnToolsItemClickListener<ServiceModel> {
    private DefaultAdapter<ServiceModel> adapter;
    private boolean hidden;
    private boolean isFirstStart = true;
    SwipeRecyclerView servicesGrid;


    /**
     * servicesGrid is assigned only here, and initViewAndData dereferences it, so this must run
     * before initViewAndData.
     */
    @Override
    protected View getLoadingTargetView() {
        servicesGrid = getBinding().fragmentServicesGrid;
        return servicesGrid;

    }

    @Override
    protected void initViewAndData() {
        TextView toolbarTitle = getBinding().getRoot().findViewById(R.id.new_toolbar_title);
        toolbarTitle.setText("");
        // Three spans, matching the width / 3 column math in getLocations.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        servicesGrid.getRecyclerView().setLayoutManager(gridLayoutManager);
        requestServiceAuth();
        // 首次使用：网格排好后（getLocations 要读第 0、1 项的高度）打开使用引导，结果回到 onActivityResult
        if (UseGuideUtil.isFirstUse(getClass())) {
            servicesGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Fires on every layout pass and returns early until the fragment is attached
                    // and positions 0 and 1 exist; the listener is removed before the guide
                    // launches, so it opens only once.
                    if (!isAdded() || servicesGrid.getRecyclerView().getLayoutManager().findViewByPosition(0) == null
                            || servicesGrid.getRecyclerView().getLayoutManager().findViewByPosition(1) == null) return;
                    servicesGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    UseGuideUtil.toTipsActivity(ServicesFragment.this, getLocations());
                }
            });
        }
    }




    /**
     * Builds the adapter from the local service list with no network call, then adds a head spacer
     * at position 0 and a footer spacer.
     */
    private void requestServiceAuth() {
        List<ServiceModel> serviceData = ServiceUtil.getServiceData(ServiceUtil.serviceAuthList);
        adapter = new DefaultAdapter<>(
                getContext(),
                serviceData,
                R.layout.item_service_grid,
                new ServiceViewListener<>(this));
        servicesGrid.setAdapter(adapter);
        adapter.addBoom(new EmptyHolder(getContext(), getResources().getDimensionPixelSize(R.dimen.qb_px_60)));
        // This empty head occupies position 0, which getLocations reads as the header height.
        adapter.addHead(new EmptyHolder(getContext()));
        servicesGrid.setHasBottom(false);
        // With refresh disabled, the empty onRefresh and onLoadMore have nothing to handle.
        servicesGrid.setRefreshEnable(false);
        servicesGrid.setOnLoadListener(this);
    }

    /**
     * Returns [left, top, right, bottom] window rectangles for the first 8 cells. Take width 1080,
     * cell height 300, header height 0 and the list at (0, 200): i = 4 is column 1, row 1, giving
     * [360, 500, 720, 800]. Positions 0 (header) and 1 must already be laid out to read the heights.
     */
    private int[][] getLocations() {
        // Covers only the first 8 positions, filled row by row across 3 columns.
        int[][] locations = new int[8][4];
        int headerHeight = servicesGrid.getRecyclerView().getLayoutManager().findViewByPosition(0).getHeight();
        int itemHeight = servicesGrid.getRecyclerView().getLayoutManager().findViewByPosition(1).getHeight();
        int[] listLocation = new int[2];
        servicesGrid.getLocationInWindow(listLocation);
        // Columns are sized from the screen width rather than from the list's own width.
        int width = ScreenUtils.getScreenSize(getContext()).x;
        Rect visibleRect = new Rect();
        getLifecycleActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);

        for (int i = 0; i < 8; i++) {
            locations[i][0] = (i % 3) * (width / 3) + listLocation[0];
            // The header height is added once, since the header sits above the first row of cells.
            locations[i][1] = (i / 3) * itemHeight + listLocation[1] + headerHeight;
            locations[i][2] = locations[i][0] + width / 3;
            locations[i][3] = locations[i][1] + itemHeight;
        }
        return locations;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves setFirstUse uncalled, so the guide opens again the next time the
        // view is built.
        if (requestCode == 20004 && resultCode == Activity.RESULT_OK) {
            // 首次使用后存入sp
            UseGuideUtil.setFirstUse(this.getClass());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as the pager: a resume while hidden after the first start logs nothing.
        if (!isFirstStart && hidden) {

        } else {
            Trace.d(this.getClass().getSimpleName(), "onResume pageStart");
            isFirstStart = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hidden) {
            Trace.d(this.getClass().getSimpleName(), "onPause pageEnd");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            if (!isFirstStart) {
                Trace.d(this.getClass().getSimpleName(), "onHiddenChanged pageStart");
            }
        } else {
            Trace.d(this.getClass().getSimpleName(), "onHiddenChanged pageEnd");
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onReloadThe() {
        // Reloading delegates to onRefresh, which is empty.
        onRefresh();
    }

    //service{{没有refresh和loadmore信息}}
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position, ServiceModel item) {
        ServiceUtil.toService(this, item);
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 40001:
            case 40002:
                // Either code only redraws the existing cells; the service list itself is not
                // rebuilt.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed so that onEventComing receives events 40001 and 40002.
        return true;
    }
}
