/*
 * Adapter view listener that creates a ShortCutEditHolder for each body row and attaches the click
 * listener from the constructor. The caller then receives the tapped position and its
 * ShortCutEditModel.
 */
package com.melvidex.everyenjoy.tenement.holder.shortcut;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutEditModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ShortCutEditViewListener extends DefaultAdapterViewListener<ShortCutEditModel> {

    private OnToolsItemClickListener<ShortCutEditModel> listener;

    /**
     * One callback is kept and handed to every holder this listener creates.
     */
    public ShortCutEditViewListener(OnToolsItemClickListener<ShortCutEditModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<ShortCutEditModel> datas, int itemID) {
        ShortCutEditHolder holder = new ShortCutEditHolder(mContext, datas, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
