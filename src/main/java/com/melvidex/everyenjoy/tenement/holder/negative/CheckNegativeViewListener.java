/*
 * Produces review-style rows: each body holder it builds is a CheckNegativeHolder carrying the
 * state value and the item click listener given to the constructor, so every row in one list
 * shares both.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.negative.Negative;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class CheckNegativeViewListener extends DefaultAdapterViewListener<Negative> {

    private final OnToolsItemClickListener<Negative> listener;
    private int state;

    public CheckNegativeViewListener(OnToolsItemClickListener<Negative> listener, int state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Negative> lists, int itemID) {
        CheckNegativeHolder holder = new CheckNegativeHolder(context, lists, itemID, state);
        // The listener receives taps on the row's detail layout, which the base holder wires up.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
