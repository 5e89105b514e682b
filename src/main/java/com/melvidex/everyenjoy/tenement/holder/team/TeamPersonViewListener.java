/*
 * Adapter view factory that creates TeamPersonHolder rows and attaches one shared click listener
 * to each.
 */
package com.melvidex.everyenjoy.tenement.holder.team;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class TeamPersonViewListener extends DefaultAdapterViewListener<RepairTeamWork> {

    /**
     * Public field, read when each holder is created; reassigning it changes only holders created
     * afterwards.
     */
    public OnToolsItemClickListener<RepairTeamWork> listener;

    public TeamPersonViewListener(OnToolsItemClickListener<RepairTeamWork> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<RepairTeamWork> data, int layoutId) {
        TeamPersonHolder holder = new TeamPersonHolder(context, data, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
