/*
 * Builds the footer image-grid holders for an adapter, giving each one the click listener and the
 * string list that were passed to the constructor, and reports how many items that list holds.
 */
package com.melvidex.everyenjoy.tenement.holder.inspect;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class InspectDetailFooterListener extends DefaultAdapterViewListener<String> {
    private OnToolsItemClickListener<String> listener;
    private List<String> data;

    public InspectDetailFooterListener(OnToolsItemClickListener<String> mListener, List<String> mData) {
        listener = mListener;
        data = mData;
    }

    /**
     * The lists and itemID from the adapter are ignored; every holder uses the stored data and the
     * item_inspect_image layout.
     */
    @Override
    public CustomHolder getBodyHolder(Context context, List<String> lists, int itemID) {
        InspectDetailFooter holder = new InspectDetailFooter(context, data, R.layout.item_inspect_image);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

    /**
     * A null list counts as zero items.
     */
    public int getFootSize() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }
}
