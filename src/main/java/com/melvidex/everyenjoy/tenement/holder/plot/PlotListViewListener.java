/*
 * Creates a PlotHolder for each body row and gives every one of them the click listener passed at
 * construction, so all garden rows report taps to one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.plot;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.GardenBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class PlotListViewListener extends DefaultAdapterViewListener<GardenBean> {

    /**
     * Shared by every PlotHolder this listener creates.
     */
    private OnToolsItemClickListener<GardenBean> listener;

    public PlotListViewListener(OnToolsItemClickListener<GardenBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<GardenBean> lists, int className) {
        PlotHolder holder = new PlotHolder(context, lists, className);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
