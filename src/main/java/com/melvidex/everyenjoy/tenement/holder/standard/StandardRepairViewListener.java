/*
 * Factory the list adapter uses for rows of maintenance types: each call builds a
 * StandardRepairHolder for the given list and layout and attaches the stored click listener, which
 * may be null because the holder checks it before each call.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.Maintaintypes;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class StandardRepairViewListener extends DefaultAdapterViewListener<Maintaintypes.ListBean> {

    private OnToolsItemClickListener<Maintaintypes.ListBean> listener;

    public StandardRepairViewListener(OnToolsItemClickListener<Maintaintypes.ListBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Maintaintypes.ListBean> list, int itemLayout) {
        StandardRepairHolder standardRepairHolder = new StandardRepairHolder(context, list, itemLayout);
        standardRepairHolder.setOnTOnToolsItemClickListener(listener);
        return standardRepairHolder;
    }
}
