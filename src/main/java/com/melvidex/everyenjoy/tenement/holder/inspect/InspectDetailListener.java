/*
 * Builds the body holders for the image list, giving each one the click listener and the string
 * list from the constructor, and reports the list size, or 0 when the list is null.
 */
package com.melvidex.everyenjoy.tenement.holder.inspect;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class InspectDetailListener extends DefaultAdapterViewListener<String> {
    private OnToolsItemClickListener<String> listener;
    private List<String> data;

    public InspectDetailListener(OnToolsItemClickListener<String> mListener, List<String> mData) {
        listener = mListener;
        data = mData;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> lists, int itemID) {
        // The adapter's lists and itemID are not used; the stored data and the item_inspect_image
        // layout are.
        InspectDetailHolder holder = new InspectDetailHolder(context, data, R.layout.item_inspect_image);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

    public int getFootSize() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }
}
