/*
 * Builds RouteHolder rows for the route list adapter and hands each one the listener given to the
 * constructor. That listener then receives the tapped position and RouteModel.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.route;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.RouteModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class RouteViewListener extends DefaultAdapterViewListener<RouteModel> {

    private OnToolsItemClickListener<RouteModel> listener;

    public RouteViewListener(OnToolsItemClickListener<RouteModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<RouteModel> lists, int itemID) {
        RouteHolder holder = new RouteHolder(context, lists, itemID);
        // RouteHolder reports a tap only when a listener is set, and this call provides it.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
