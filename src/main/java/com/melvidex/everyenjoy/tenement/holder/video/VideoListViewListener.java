/*
 * Creates the body holders for a VideoModel list: each one is a VideoListHolder given the single
 * click listener passed at construction, so every video row reports clicks to one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.video;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.video.VideoModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class VideoListViewListener extends DefaultAdapterViewListener<VideoModel> {

    private OnToolsItemClickListener<VideoModel> listener;

    public VideoListViewListener(OnToolsItemClickListener<VideoModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<VideoModel> list, int id) {
        VideoListHolder holder = new VideoListHolder(context, list, id);
        // If this call were left out, the holder's listener would stay null and its row clicks
        // would be ignored.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
