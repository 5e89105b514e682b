/*
 * Supplies the body rows of a repair list. For each request it builds a GeneralRepairListHolder
 * over the given list and layout id, and hands it the click listener stored at construction.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.GeneralRepair;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * @ClassName: GeneralRepairViewListener
 */
public class GeneralRepairViewListener<T extends GeneralRepair> extends DefaultAdapterViewListener<T> {

    protected OnToolsItemClickListener<T> listener;

    public GeneralRepairViewListener(OnToolsItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context,
                                      List<T> lists, int itemID) {

        // The holder receives the layout id directly, whereas OfflineListViewListener passes an
        // already inflated view.
        GeneralRepairListHolder<T> holder = new GeneralRepairListHolder(context, lists, itemID);
        // A null listener is accepted, because the holder's click handler checks for null before
        // calling it.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
