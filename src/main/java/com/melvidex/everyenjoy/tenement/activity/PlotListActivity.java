/*
 * Shows the gardens of the cached user as a list and opens that garden's building list on tap,
 * passing its id and whether it is the default. It also listens on the event bus for event 9413,
 * moves the default mark to the garden id in the event, redraws the list and writes the updated
 * gardens back to the user cache.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityPlotListBinding;
import com.melvidex.everyenjoy.tenement.holder.plot.PlotListViewListener;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class PlotListActivity extends NewBaseActivity<ActivityPlotListBinding> implements OnToolsItemClickListener<GardenBean> {
    private DefaultAdapter<GardenBean> adapter;
    private List<GardenBean> data;

    @Override
    protected void initViewAndData() {
        setTitle("管辖小区");
        UserResponse user = ACacheUtil.getUser();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().activityPlotListList.setLayoutManager(manager);
        getBinding().activityPlotListList.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL));

        // Without a cached user or garden list no adapter is set, so the list stays empty and the
        // event handler does nothing.
        if (null != user && null != user.getGardens()) {
            data = user.getGardens();
            adapter = new DefaultAdapter<>(this, data, R.layout.item_plot,
                    new PlotListViewListener(this));
            adapter.getItemCount();
            getBinding().activityPlotListList.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(int position, GardenBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt("plotId", item.getId());
        // The default flag is stored as the string "1"; any other value counts as not default.
        bundle.putBoolean("isDefault", "1".equals(item.getIsDefault()));
        readyGo(BuildingListActivity.class, bundle);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // 默认园区改变
        if (9413 == eventCenter.getEventCode() && null != data && null != adapter) {
            int gardenId = (int) eventCenter.getData();
            // Moves the "1" mark to the new garden. Example: ids 3, 5, 7 with 5 default and event
            // id 7 clear 5 at i=1 and mark 7 at i=2, so count reaches 2 and the loop stops. When 7
            // is already default nothing changes and the loop runs to the end.
            for (int i = 0, count = 0; i < data.size(); i++) {
                if (data.get(i).getId() == gardenId && !"1".equals(data.get(i).getIsDefault())) {
                    data.get(i).setIsDefault("1");
                    count++;
                } else if (data.get(i).getId() != gardenId && "1".equals(data.get(i).getIsDefault())) {
                    data.get(i).setIsDefault("0");
                    count++;
                }
                // At most two rows change, the old default and the new one, so the scan can stop
                // after both.
                if (2 == count) {
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // data is the user's own garden list object, which is written back to the cache so the
            // new default remains after this screen closes.
            UserResponse user = ACacheUtil.getUser();
            if (null != user) {
                user.setGardens(data);
                ACacheUtil.saveUser(user);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
