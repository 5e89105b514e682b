/*
 * Hands the adapter LiftDetailHolder rows, each wired to the single final click listener passed to
 * the constructor, so all lift detail rows report to one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.gba.lift;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDetail;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class LiftDetailViewListener extends DefaultAdapterViewListener<LiftDetail> {

    private final OnToolsItemClickListener<LiftDetail> listener;

    public LiftDetailViewListener(OnToolsItemClickListener<LiftDetail> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<LiftDetail> lists, int itemID) {
        LiftDetailHolder holder = new LiftDetailHolder(context, lists, itemID);
        // Holders are created fresh here, so the listener must be attached to each one before it
        // is returned.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
