/*
 * Creates RepairListHolder rows for the check-repair item list and hands each one the listener
 * given at construction, so row taps reach the caller.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.check;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairItem;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class RepairListViewListener extends DefaultAdapterViewListener<CheckRepairItem> {

    /**
     * Shared by every holder this listener creates; if it is null, those holders ignore taps.
     */
    private OnToolsItemClickListener<CheckRepairItem> listener;

    public RepairListViewListener(OnToolsItemClickListener<CheckRepairItem> listener) {
        this.listener = listener;
    }


    @Override
    public CustomHolder getBodyHolder(Context context, List<CheckRepairItem> mDatas, int layoutId) {

        RepairListHolder repairsDetailHolder = new RepairListHolder(context, mDatas, layoutId);
        repairsDetailHolder.setOnTOnToolsItemClickListener(listener);
        return repairsDetailHolder;
    }
}
