/*
 * Shows the details of one collaboration record passed under KEY_TEAM_DATA. A header built from
 * the record sits above a three-column grid of its image URLs. Tapping an image opens the photo
 * browser at that position over the record's URL list.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.team.TeamDetailHeader;
import com.melvidex.everyenjoy.tenement.holder.team.TeamDetailViewListener;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class TeamWorkDetailActivity extends RecyclerBaseActivity<String> implements OnToolsItemClickListener<String> {

    public static final String KEY_TEAM_DATA = "key.team.data";

    private RepairTeamWork teamWork;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_team_detail_image;
    }

    @Override
    public DefaultAdapterViewListener<String> getViewListener() {
        return new TeamDetailViewListener(this);
    }

    @Override
    public void initView() {
        setTitle("详情");
        // Inflated against the recycler view with attachToRoot false, so it gets layout parameters
        // from that parent while the adapter adds it as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_team_detail, content.getRecyclerView(), false);
        TeamDetailHeader teamDetailHeader = new TeamDetailHeader(teamWork, this, headView);
        adapter.addHead(teamDetailHeader);
        // A record with null or empty urls shows only the header.
        if (teamWork.urls != null && teamWork.urls.size() > 0) {
            data.addAll(teamWork.urls);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position, String item) {
        // The browser gets the record's full URL list and the tapped position, so it can page
        // through every image.
        PhotoBrowserUtil.toPhotoBrowser(this, position, teamWork.urls);
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        teamWork = (RepairTeamWork) extras.getSerializable(KEY_TEAM_DATA);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three images per row in the grid.
        return new GridLayoutManager(this, 3);
    }

}
