/*
 * Shows team-work items in two tabs, pending and completed, through a ViewPager linked to a tab
 * strip. The tab titles array is passed both to the pager adapter and to the tab strip, so the tab
 * order and page order match.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.team;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.TeamWorkListAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTeamWorkListBinding;

public class TeamWorkListActivity extends NewBaseActivity<ActivityTeamWorkListBinding> {

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.label_service_team_work));
        // The middle toolbar image is only set here; no click handling for it appears in this
        // activity.
        setMidImg(R.drawable.icon_q_r);

        String[] mTitles = {"待处理", "已完成"};
        TeamWorkListAdapter adapter = new TeamWorkListAdapter(getSupportFragmentManager(), mTitles);
        getBinding().activityTeamWorkListPager.setAdapter(adapter);
        initTabLayout(mTitles);
    }

    protected void initTabLayout(String[]mTitles) {
        // An offscreen limit of 2 keeps both tab pages alive while switching, which is more than
        // the two pages need.
        getBinding().activityTeamWorkListPager.setOffscreenPageLimit(2);
        getBinding().activityTeamWorkListTab.setViewPager(getBinding().activityTeamWorkListPager);
        getBinding().activityTeamWorkListTab.setTitles(this, mTitles);
    }

    /**
     * Returns the toolbar title as set in initViewAndData, or its current text if other code has
     * changed it since.
     */
    public String getTitleText(){
        return toolbar_title.getText().toString();
    }

}
