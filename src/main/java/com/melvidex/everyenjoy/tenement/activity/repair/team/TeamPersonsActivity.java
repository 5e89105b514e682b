/*
 * Lists the collaborating staff records passed in the launch bundle under KEY_TEAM_PERSONS. The
 * list is shown with a dotted divider between rows, and tapping a row opens TeamWorkDetailActivity
 * with that record. Nothing is fetched; the screen shows only what the caller supplied.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.team;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.team.TeamPersonViewListener;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;

public class TeamPersonsActivity extends RecyclerBaseActivity<RepairTeamWork> implements OnToolsItemClickListener<RepairTeamWork> {

    public static final String KEY_TEAM_PERSONS = "key.team.persons";

    private ArrayList<RepairTeamWork> personsData;

    @Override
    public DefaultAdapterViewListener<RepairTeamWork> getViewListener() {
        return new TeamPersonViewListener(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_team_person;
    }

    @Override
    public void initView() {
        setTitle("协同人员");
        // personsData must already be filled by getBundleExtras, since this copy into data is the
        // list's only source.
        data.addAll(personsData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initList() {
        // The divider is added after super.initList so the recycler view already exists.
        super.initList();
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted));
    }

    @Override
    public void onItemClick(int position, RepairTeamWork repairTeamWork) {
        Bundle bundle = new Bundle();
        // The whole record goes as a Serializable under the detail screen's key, which
        // TeamWorkDetailActivity reads back in its own getBundleExtras.
        bundle.putSerializable(TeamWorkDetailActivity.KEY_TEAM_DATA, repairTeamWork);
        readyGo(TeamWorkDetailActivity.class, bundle);
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        personsData = (ArrayList<RepairTeamWork>) extras.getSerializable(KEY_TEAM_PERSONS);
    }

}
