/*
 * Creates the body holders for a list of Gardens: each one is a VideoGardenNewHolder given the
 * single click listener passed at construction, so every row's clicks reach one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.video;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.Gardens;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class VideoGardenNewViewListener extends DefaultAdapterViewListener<Gardens> {

    private OnToolsItemClickListener<Gardens> listener;

    public VideoGardenNewViewListener(OnToolsItemClickListener<Gardens> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Gardens> list, int id) {
        VideoGardenNewHolder holder = new VideoGardenNewHolder(context, list, id);
        // If this call were left out, the holder's listener would stay null and its row clicks
        // would be ignored.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
