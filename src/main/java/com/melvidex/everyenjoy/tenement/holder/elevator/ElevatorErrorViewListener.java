/*
 * Supplies ElevatorErrorHolder for the body rows of the list adapter. It gives each new holder the
 * click listener passed to the constructor, which is how row taps reach the caller.
 */
package com.melvidex.everyenjoy.tenement.holder.elevator;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.ElevatorErrorModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ElevatorErrorViewListener extends DefaultAdapterViewListener<ElevatorErrorModel> {

    /**
     * This may be null. The holder checks it for null before each call.
     */
    private OnToolsItemClickListener<ElevatorErrorModel> listener;

    public ElevatorErrorViewListener(OnToolsItemClickListener<ElevatorErrorModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<ElevatorErrorModel> lists, int itemID) {
        ElevatorErrorHolder holder = new ElevatorErrorHolder(context, lists, itemID);
        // Every holder created by this listener shares the same listener instance.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
