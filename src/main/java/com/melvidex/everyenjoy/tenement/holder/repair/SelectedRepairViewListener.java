/*
 * Creates SelectRepairHolder rows for a repair selection list. It passes down whether rows can be
 * checked and attaches the listener kept by the superclass, so a check tap reaches the caller's
 * OnToolsItemClickListener.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.SelectRepairModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class SelectedRepairViewListener extends GeneralRepairViewListener<SelectRepairModel> {

    /**
     * Fixed at construction; every holder this listener creates gets the same value.
     */
    private boolean checkAble;

    public SelectedRepairViewListener(OnToolsItemClickListener<SelectRepairModel> listener, boolean checkAble) {
        super(listener);
        this.checkAble = checkAble;

    }


    @Override
    public CustomHolder getBodyHolder(Context context, List<SelectRepairModel> mDatas, int layoutId) {
        SelectRepairHolder repairsDetailHolder = new SelectRepairHolder(context, mDatas, layoutId, checkAble);
        repairsDetailHolder.setOnTOnToolsItemClickListener(listener);
        return repairsDetailHolder;
    }
}
