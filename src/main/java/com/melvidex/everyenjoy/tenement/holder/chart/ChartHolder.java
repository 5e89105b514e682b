/*
 * Makes a chart list row report taps, with the row's position and item, to the listener that
 * ChartViewListener supplies. It sets no text or images itself.
 */
package com.melvidex.everyenjoy.tenement.holder.chart;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.model.ChartModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ChartHolder extends CustomHolder<ChartModel> {
    public ChartHolder(Context mContext, List<ChartModel> mList, int mRootViewResId) {
        super(mContext, mList, mRootViewResId);
    }

    @Override
    public void initView(int positions, List<ChartModel> mList, Context mContext) {
        // A tap does nothing when no listener was attached. The item is read from the list at tap
        // time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(positions, mList.get(positions));
                }
            }
        });
    }
}
