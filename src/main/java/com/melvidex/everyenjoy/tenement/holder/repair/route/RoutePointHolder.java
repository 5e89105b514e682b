/*
 * List row for one route check point. It shows the point's message and a status badge whose text
 * and background follow the point's status code, and it reports taps to the item click listener
 * that RoutePointViewListener sets.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.route;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.RouteResult;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class RoutePointHolder extends CustomHolder<RouteResult.PointJson> {
    public RoutePointHolder(Context context, List<RouteResult.PointJson> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<RouteResult.PointJson> data, Context context) {
        // The listener is read when the row is tapped, and the tap is dropped while it is null.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        this.holderHelper.setText(R.id.item_route_name, data.get(position).msg);
        this.holderHelper.setText(R.id.item_route_name, data.get(position).msg);
        int text;
        int background;
        // Status 0 is not complete, 1 is complete and 2 is problem; any other value shows the
        // no-state text. Code 2 and unknown codes share the pink background and differ only in
        // text. For example, status 1 gives the complete text on the green background.
        switch (data.get(position).status) {
            case 0:
                text = R.string.has_not_complete;
                background = R.drawable.button_brown_enable;
                break;
            case 1:
                text = R.string.has_complete;
                background = R.drawable.bg_repair_source_green;
                break;
            case 2:
                text = R.string.has_problem;
                background = R.drawable.bg_btn_pink;
                break;
            default:
                text = R.string.have_no_state;
                background = R.drawable.bg_btn_pink;
                break;
        }
        this.holderHelper.setText(R.id.item_check_route_status, text);
        this.holderHelper.setBackgroundRes(R.id.item_check_route_status, background);
    }
}
