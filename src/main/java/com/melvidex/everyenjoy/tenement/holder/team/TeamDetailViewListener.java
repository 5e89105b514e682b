/*
 * Adapter view factory that creates TeamDetailHolder rows for a list of strings. It attaches the
 * click listener received at construction to each one.
 */
package com.melvidex.everyenjoy.tenement.holder.team;

import android.content.Context;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class TeamDetailViewListener extends DefaultAdapterViewListener<String> {

    /**
     * Final, so every holder this factory creates shares the same listener.
     */
    private final OnToolsItemClickListener<String> listener;

    public TeamDetailViewListener(OnToolsItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> data, int layoutId) {
        TeamDetailHolder holder = new TeamDetailHolder(context, data, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
