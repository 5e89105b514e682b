/*
 * Supplies the adapter with ActionCreditPointsHolder rows for behaviour-score records. Each row is
 * given the item-click listener passed in at construction, so row taps reach that listener.
 */
package com.melvidex.everyenjoy.tenement.holder.credit;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.credit.ActionRecordBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * 行为评分适配器
 */

public class ActionCreditPointsListener extends DefaultAdapterViewListener<ActionRecordBean> {

    /**
     * May be null; the holder checks for null before calling it.
     */
    private OnToolsItemClickListener<ActionRecordBean> listener;

    public ActionCreditPointsListener(OnToolsItemClickListener<ActionRecordBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<ActionRecordBean> list, int resLayoutID) {
        // A new holder is built on each call, and all of them share this one listener object.
        CustomHolder holder = new ActionCreditPointsHolder(context, list, resLayoutID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
