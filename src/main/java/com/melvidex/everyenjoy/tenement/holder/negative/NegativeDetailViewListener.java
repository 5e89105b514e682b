/*
 * Builds NegativeDetailHolder rows for a list of image strings and attaches the click listener
 * given at construction to each one. A tap on any image reaches that one callback with its
 * position and string.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class NegativeDetailViewListener extends DefaultAdapterViewListener<String> {
    private OnToolsItemClickListener<String> listener;

    public NegativeDetailViewListener(OnToolsItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> lists, int itemID) {
        NegativeDetailHolder holder = new NegativeDetailHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
