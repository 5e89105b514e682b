/*
 * Creates an AddPhotoHolder for each body row and gives every one of them the click listener
 * passed in, so the add tile and the photos share one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.photo;

import android.content.Context;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class AddPhotoViewListener extends DefaultAdapterViewListener<String> {

    /**
     * Receives -1 for the add tile and the real position for photos.
     */
    private OnToolsItemClickListener<String> listener;

    public AddPhotoViewListener(OnToolsItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> lists, int className) {
        AddPhotoHolder holder = new AddPhotoHolder(context, lists, className);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
