/*
 * Produces a ChartHolder for each body row and attaches the item-click listener passed in at
 * construction, so all rows share one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.chart;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.ChartModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ChartViewListener extends DefaultAdapterViewListener<ChartModel> {
    private OnToolsItemClickListener<ChartModel> listener;

    public ChartViewListener(OnToolsItemClickListener<ChartModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<ChartModel> mList, int mRootViewResId) {
        ChartHolder holder = new ChartHolder(mContext, mList, mRootViewResId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
