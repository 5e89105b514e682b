/*
 * Supplies MyNegativeHolder rows for the user's own feedback list. Each new holder gets the item
 * click listener passed in at construction, so a tap on any row's detail layout reaches the same
 * callback.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.negative.Negative;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class MyNegativeViewListener extends DefaultAdapterViewListener<Negative> {

    private final OnToolsItemClickListener <Negative> listener;

    public MyNegativeViewListener(OnToolsItemClickListener <Negative> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Negative> lists, int itemID) {
        MyNegativeHolder holder = new MyNegativeHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
