/*
 * Adapter view factory that creates TeamWorkHolder rows with the layout it is given and the click
 * listener passed at construction.
 */
package com.melvidex.everyenjoy.tenement.holder.team;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.GardenBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class TeamWorkViewListener extends DefaultAdapterViewListener<GardenBean> {

    private OnToolsItemClickListener<GardenBean> listener;


    public TeamWorkViewListener(OnToolsItemClickListener<GardenBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<GardenBean> data, int layoutId) {
        // Holders created here must be bound with a TeamWorkGardenActivity context, because
        // TeamWorkHolder casts the context to that type.
        TeamWorkHolder holder = new TeamWorkHolder(context, data, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
