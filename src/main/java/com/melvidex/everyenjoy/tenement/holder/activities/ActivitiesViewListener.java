/*
 * Connects the activities list adapter to ActivityHolder. Each body holder it creates gets the
 * same click listener passed in at construction.
 */
package com.melvidex.everyenjoy.tenement.holder.activities;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.ActivityModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ActivitiesViewListener extends DefaultAdapterViewListener<ActivityModel> {

    private OnToolsItemClickListener<ActivityModel> listener;

    public ActivitiesViewListener(OnToolsItemClickListener<ActivityModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<ActivityModel> models, int itemID) {
        ActivityHolder holder = new ActivityHolder(context, models, itemID);
        // Every holder shares this listener, so ActivityHolder reports clicks with the position
        // and model to one callback.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
