/*
 * Builds a RepairCreditPointsHolder for each repair-score row and attaches the click listener
 * stored at construction. Taps on any row therefore arrive at that one listener.
 */
package com.melvidex.everyenjoy.tenement.holder.credit;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.credit.RepairScoreBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * 维修评分适配器
 */

public class RepairCreditPointsListener extends DefaultAdapterViewListener<RepairScoreBean> {

    /**
     * Shared by every holder this class creates; it may be null, and the holder checks for that
     * before calling it.
     */
    private OnToolsItemClickListener<RepairScoreBean> listener;

    public RepairCreditPointsListener(OnToolsItemClickListener<RepairScoreBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<RepairScoreBean> list, int resLayoutID) {
        CustomHolder holder = new RepairCreditPointsHolder(context, list, resLayoutID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
