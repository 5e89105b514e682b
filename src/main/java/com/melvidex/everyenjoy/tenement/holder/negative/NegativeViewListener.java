/*
 * Supplies the plain NegativeHolder row, with no review state or user-name override. It attaches
 * the item click listener passed at construction to each holder, and that listener fires when a
 * row's detail layout is tapped.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.negative.Negative;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class NegativeViewListener extends DefaultAdapterViewListener<Negative> {

    private final OnToolsItemClickListener<Negative> listener;

    public NegativeViewListener(OnToolsItemClickListener<Negative> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Negative> lists, int itemID) {
        NegativeHolder holder = new NegativeHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
