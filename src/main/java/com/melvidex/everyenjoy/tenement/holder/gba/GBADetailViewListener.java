/*
 * Supplies the adapter with GBADetailHolder instances for body rows, handing each one the click
 * listener given to the constructor, so every detail row reports clicks to the same callback.
 */
package com.melvidex.everyenjoy.tenement.holder.gba;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.gba.DeviceAttribute;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class GBADetailViewListener extends DefaultAdapterViewListener<DeviceAttribute> {

    private OnToolsItemClickListener<DeviceAttribute> listener;

    public GBADetailViewListener(OnToolsItemClickListener<DeviceAttribute> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<DeviceAttribute> lists, int itemID) {
        GBADetailHolder holder = new GBADetailHolder(context, lists, itemID);
        // Each new holder needs this call; a holder built without it ignores clicks because its
        // click handler checks for a null listener.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
