/*
 * Creates a ClassVideoHolder for each video row and gives it the click listener passed to the
 * constructor.
 */
package com.melvidex.everyenjoy.tenement.holder.learn;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.learn.ClassVideo;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ClassVideoViewListener extends DefaultAdapterViewListener<ClassVideo> {
    private final OnToolsItemClickListener<ClassVideo> listener;

    public ClassVideoViewListener(OnToolsItemClickListener<ClassVideo> listener) {
        this.listener = listener;
    }

    /**
     * Passes the adapter's lists and itemID straight to the holder.
     */
    @Override
    public CustomHolder getBodyHolder(Context context, List<ClassVideo> lists, int itemID) {
        ClassVideoHolder holder = new ClassVideoHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
