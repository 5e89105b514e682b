/*
 * Fills the header above a team work detail list from the single RepairTeamWork given at
 * construction. State 0 hides the completion block. Any other state shows that block with the work
 * info and the completion time.
 */
package com.melvidex.everyenjoy.tenement.holder.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class TeamDetailHeader extends CustomPeakHolder {

    private RepairTeamWork teamWork;

    public TeamDetailHeader(RepairTeamWork teamWork, Context context, View peakView) {
        super(peakView);
        // The context is stored in the inherited field, because the parent constructor takes only
        // the view.
        this.context = context;
        this.teamWork = teamWork;
    }


    @Override
    public void initView(int position, Context context) {
        holderHelper.setVisibility(R.id.header_team_detail_complete_layout, teamWork.state == 0 ? View.GONE : View.VISIBLE);
        // An empty plan time shows 无限制 instead of a date; otherwise the time is formatted to the
        // minute.
        holderHelper.setText(R.id.header_team_detail_plan_time, TextUtils.isEmpty(teamWork.planCompleteTime) ? "无限制" : DateUtils.getDateToString(teamWork.planCompleteTime, "yyyy年MM月dd日 HH:mm"));
        // An empty remark shows 未备注.
        holderHelper.setText(R.id.header_team_detail_plan_remark, TextUtils.isEmpty(teamWork.remark) ? "未备注" : teamWork.remark);
        if (teamWork.state != 0) {
            holderHelper.setText(R.id.header_team_detail_content, teamWork.info);
            // The completion time is formatted to the second, or left blank when it is empty.
            holderHelper.setText(R.id.header_team_detail_complete_time, TextUtils.isEmpty(teamWork.completeTime) ? "" : DateUtils.getDateToString(teamWork.completeTime, "yyyy年MM月dd日 HH:mm:ss"));
        }
    }
}
