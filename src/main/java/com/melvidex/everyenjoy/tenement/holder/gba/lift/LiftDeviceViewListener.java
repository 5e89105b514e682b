/*
 * Creates LiftDeviceHolder body rows for the adapter and attaches to each the single final click
 * listener given at construction, so every lift device row reports taps to one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.gba.lift;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDevice;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class LiftDeviceViewListener extends DefaultAdapterViewListener<LiftDevice> {

    private final OnToolsItemClickListener<LiftDevice> listener;

    public LiftDeviceViewListener(OnToolsItemClickListener<LiftDevice> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<LiftDevice> lists, int itemID) {
        LiftDeviceHolder holder = new LiftDeviceHolder(context, lists, itemID);
        // A holder without this call ignores taps because its handler skips a null listener.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
