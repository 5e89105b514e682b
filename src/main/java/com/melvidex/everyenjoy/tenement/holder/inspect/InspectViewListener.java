/*
 * Creates an InspectHolder for each advice row and gives it the click listener passed to the
 * constructor.
 */
package com.melvidex.everyenjoy.tenement.holder.inspect;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.inspect.InspectAdvice;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class InspectViewListener extends DefaultAdapterViewListener<InspectAdvice> {
    private OnToolsItemClickListener<InspectAdvice> listener;

    public InspectViewListener(OnToolsItemClickListener<InspectAdvice> mListener) {
        listener = mListener;
    }

    /**
     * Unlike the inspect detail listeners, this passes the adapter's own lists and itemID through.
     */
    @Override
    public CustomHolder getBodyHolder(Context context, List<InspectAdvice> lists, int itemID) {
        InspectHolder holder = new InspectHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
