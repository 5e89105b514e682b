/*
 * Factory the list adapter calls for body rows of a route point list. Each RoutePointHolder it
 * builds gets the click listener passed to the constructor, so one listener receives taps from all
 * those rows.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.route;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.RouteResult;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class RoutePointViewListener extends DefaultAdapterViewListener<RouteResult.PointJson> {

    private OnToolsItemClickListener<RouteResult.PointJson> listener;

    public RoutePointViewListener(OnToolsItemClickListener<RouteResult.PointJson> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<RouteResult.PointJson> lists, int itemID) {
        // A new holder is made on each call, and the same listener instance is handed to it.
        RoutePointHolder holder = new RoutePointHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
