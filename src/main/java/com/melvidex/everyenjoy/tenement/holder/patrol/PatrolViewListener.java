/*
 * Creates a PatrolHolder for each body row and hands every one of them the click listener given at
 * construction, so all patrol rows report taps to the same callback.
 */
package com.melvidex.everyenjoy.tenement.holder.patrol;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.PatrolModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class PatrolViewListener extends DefaultAdapterViewListener<PatrolModel> {

    /**
     * Shared by every holder this listener creates.
     */
    private OnToolsItemClickListener<PatrolModel> listener;

    public PatrolViewListener(OnToolsItemClickListener<PatrolModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<PatrolModel> lists, int className) {
        PatrolHolder holder = new PatrolHolder(context, lists, className);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
