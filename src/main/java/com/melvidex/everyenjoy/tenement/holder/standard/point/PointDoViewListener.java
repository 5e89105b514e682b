/*
 * Adapter view factory that builds PointDoHolder rows and wires each new holder with the item
 * click listener and the score callback. The callback goes to the parent constructor and is kept
 * in the parent's protected point field, which this class reads when it creates holders.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.point;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class PointDoViewListener extends StandardPointViewListener {
    private OnToolsItemClickListener<StandardPoint> listener;

    public PointDoViewListener(OnToolsItemClickListener<StandardPoint> listener, StandardPointHolder.ScoreInterface point) {
        super(point);
        this.listener = listener;
    }

    /**
     * Each holder gets the listener and the point value current at creation, so a later setPoint
     * reaches only holders created afterwards.
     */
    @Override
    public CustomHolder getBodyHolder(Context context, List<StandardPoint> datas, int layoutId) {
        PointDoHolder holder = new PointDoHolder(context, datas, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        holder.setPoint(point);
        return holder;
    }
}
