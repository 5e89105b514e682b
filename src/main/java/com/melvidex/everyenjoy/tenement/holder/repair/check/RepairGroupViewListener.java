/*
 * Creates RepairGroupHolder rows for the check-repair group list and hands each one the listener
 * given at construction, so row taps reach the caller.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.check;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairGroup;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class RepairGroupViewListener extends DefaultAdapterViewListener<CheckRepairGroup> {

    /**
     * Shared by every holder this listener creates; if it is null, those holders ignore taps.
     */
    private OnToolsItemClickListener<CheckRepairGroup> listener;

    public RepairGroupViewListener(OnToolsItemClickListener<CheckRepairGroup> listener) {
        this.listener = listener;
    }


    @Override
    public CustomHolder getBodyHolder(Context context, List<CheckRepairGroup> mDatas, int layoutId) {

        RepairGroupHolder repairsDetailHolder = new RepairGroupHolder(context, mDatas, layoutId);
        repairsDetailHolder.setOnTOnToolsItemClickListener(listener);
        return repairsDetailHolder;
    }
}
