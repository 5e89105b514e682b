/*
 * Factory the list adapter uses for rows of the standard list: each call builds a StandardHolder
 * with the stored checkAble flag and attaches the item click listener. The flag is fixed once the
 * factory is constructed, so every row it makes shares the same mode.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class StandardViewListener extends DefaultAdapterViewListener<StandardModel> {

    private OnToolsItemClickListener<StandardModel> listener;
    /**
     * Controls the check icon and the canDo extra in every holder this factory makes.
     */
    private boolean checkAble;

    public StandardViewListener(OnToolsItemClickListener<StandardModel> listener, boolean checkAble) {
        this.listener = listener;
        this.checkAble = checkAble;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<StandardModel> list, int itemLayout) {
        StandardHolder standardHolder = new StandardHolder(context, list, itemLayout, checkAble);
        standardHolder.setOnTOnToolsItemClickListener(listener);
        return standardHolder;
    }
}
