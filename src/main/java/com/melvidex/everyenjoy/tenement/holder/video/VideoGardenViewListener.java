/*
 * Creates the body holders for a GardenBean list: each one is a VideoGardenHolder given the single
 * click listener passed at construction, so every row's clicks reach the same callback.
 */
package com.melvidex.everyenjoy.tenement.holder.video;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.GardenBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class VideoGardenViewListener extends DefaultAdapterViewListener<GardenBean> {

    private OnToolsItemClickListener<GardenBean> listener;

    public VideoGardenViewListener(OnToolsItemClickListener<GardenBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<GardenBean> list, int id) {
        VideoGardenHolder holder = new VideoGardenHolder(context, list, id);
        // If this call were left out, the holder's listener would stay null and its row clicks
        // would be ignored.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
