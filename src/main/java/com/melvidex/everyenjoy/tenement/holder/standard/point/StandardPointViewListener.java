/*
 * Adapter view factory for plain StandardPointHolder rows. It keeps one score callback and hands
 * it to every holder it creates, and subclasses reuse that stored callback for their own holders.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.point;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class StandardPointViewListener extends DefaultAdapterViewListener<StandardPoint> {

    /**
     * Shared with subclasses. It may be null, and then holders hide their score summary.
     */
    protected StandardPointHolder.ScoreInterface point;

    public StandardPointViewListener(StandardPointHolder.ScoreInterface point) {
        this.point = point;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<StandardPoint> data, int layoutId) {
        StandardPointHolder holder = new StandardPointHolder(context, data, layoutId);
        holder.setPoint(point);
        return holder;
    }

    /**
     * The new callback reaches only holders created after this call.
     */
    public void setPoint(StandardPointHolder.ScoreInterface point) {
        this.point = point;
    }
}
