/*
 * Creates a PraiseDetailHolder for each image row and gives every one of them the click listener
 * passed at construction, so all image taps reach one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.praise;

import android.content.Context;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class PraiseDetailViewListener extends DefaultAdapterViewListener<String> {

    /**
     * Shared by every image holder this listener creates.
     */
    private OnToolsItemClickListener<String> listener;

    public PraiseDetailViewListener(OnToolsItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> lists, int className) {
        PraiseDetailHolder holder = new PraiseDetailHolder(context, lists, className);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
