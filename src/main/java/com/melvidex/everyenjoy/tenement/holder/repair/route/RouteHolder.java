/*
 * List row that shows a route's name. Tapping the row passes its position and RouteModel to the
 * item click listener that RouteViewListener sets, if one is set.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.route;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.RouteModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class RouteHolder extends CustomHolder<RouteModel> {
    public RouteHolder(Context context, List<RouteModel> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<RouteModel> data, Context context) {
        this.holderHelper.setText(R.id.item_route_name, data.get(position).name);
        // The handler is set again on each bind, and when tapped it reads data at the captured
        // position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
    }
}
