/*
 * Creates an EnergyHolder for each body row and attaches the click listener passed to the
 * constructor, so the caller receives row taps.
 */
package com.melvidex.everyenjoy.tenement.holder.energy;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.energy.Energy;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class EnergyViewListener extends DefaultAdapterViewListener<Energy> {

    /**
     * This is final, so every holder this object creates gets the same listener.
     */
    private final OnToolsItemClickListener<Energy> listener;

    public EnergyViewListener(OnToolsItemClickListener<Energy> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Energy> lists, int itemID) {
        EnergyHolder holder = new EnergyHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
