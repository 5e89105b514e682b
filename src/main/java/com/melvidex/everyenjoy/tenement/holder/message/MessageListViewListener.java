/*
 * Supplies body rows for a notice list: each call to getBodyHolder builds a fresh MessageHolder
 * and gives it the listener stored at construction, so every row reports to the same place.
 */
package com.melvidex.everyenjoy.tenement.holder.message;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.NoticeModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * Creates notice rows. Each gets the single listener passed to this constructor.
 */
public class MessageListViewListener extends DefaultAdapterViewListener<NoticeModel> {
    private OnToolsItemClickListener<NoticeModel> listener;

    public MessageListViewListener(OnToolsItemClickListener<NoticeModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<NoticeModel> data, int resId) {
        // A new holder per call; nothing is cached, and a null listener is passed on unchanged.
        MessageHolder holder = new MessageHolder(context, data, resId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
