/*
 * Adapter view listener that creates a ShortCutHolder for each body row and passes it the click
 * listener given at construction. Taps on any shortcut cell reach that one callback with the
 * position and model.
 */
package com.melvidex.everyenjoy.tenement.holder.shortcut;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ShortCutViewListener extends DefaultAdapterViewListener<ShortCutModel> {

    private OnToolsItemClickListener<ShortCutModel> listener;

    public ShortCutViewListener(OnToolsItemClickListener<ShortCutModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<ShortCutModel> datas, int itemID) {
        // The same listener instance is set on each new holder.
        ShortCutHolder holder = new ShortCutHolder(mContext, datas, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
