/*
 * Creates a PraiseHolder for each body row and gives every one of them the click listener passed
 * at construction, so complaint and praise rows report taps to one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.praise;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.praise.PraiseDetail;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class PraiseViewListener extends DefaultAdapterViewListener<PraiseDetail> {

    /**
     * Shared by every PraiseHolder this listener creates.
     */
    private OnToolsItemClickListener<PraiseDetail> listener;

    public PraiseViewListener(OnToolsItemClickListener<PraiseDetail> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<PraiseDetail> lists, int className) {
        PraiseHolder holder = new PraiseHolder(context, lists, className);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
