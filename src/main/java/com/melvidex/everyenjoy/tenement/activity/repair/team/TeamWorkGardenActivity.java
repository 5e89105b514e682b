/*
 * Shows the gardens stored on the cached user as a list the user can pick from, and returns the
 * chosen garden's id and name to the caller with RESULT_OK. The list is filled only once, in
 * initView, so refresh and load-more have nothing to do. gardenId starts from the launch extras;
 * it is public through getGardenId and changes on click before the screen closes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.team;

import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.team.TeamWorkViewListener;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class TeamWorkGardenActivity extends RecyclerBaseActivity<GardenBean> implements OnToolsItemClickListener<GardenBean> {

    private int gardenId;

    @Override
    public DefaultAdapterViewListener<GardenBean> getViewListener() {
        // The view listener is given this activity, which makes getGardenId available to the code
        // that binds rows.
        return new TeamWorkViewListener(this);
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void initView() {
        // If there is no cached user or it has no gardens, the list stays empty.
        UserResponse userResponse = ACacheUtil.getUser();
        if (userResponse != null && userResponse.getGardens() != null) {
            data.addAll(userResponse.getGardens());
        }
    }

    @Override
    protected void initList() {
        super.initList();
        // 1 = 竖直方向
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                this, 1, R.drawable.line_dotted));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        gardenId = extras.getInt("gardenId");
    }

    /**
     * Returns the launch value until a row is tapped, then returns the tapped garden's id.
     */
    public int getGardenId() {
        return gardenId;
    }

    @Override
    public void onItemClick(int position, GardenBean bean) {
        // The selection is updated and the list redrawn before finishing, so rows that depend on
        // getGardenId show the new choice while the screen closes.
        gardenId = bean.getId();
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("gardenId", gardenId);
        bundle.putString("gardenName", bean.getName());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_plot;
    }

}
