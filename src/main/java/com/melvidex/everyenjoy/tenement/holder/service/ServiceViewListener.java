/*
 * Adapter view listener that creates a ServiceHolder for each body row and gives it the click
 * listener passed to the constructor, so one callback receives clicks from every service cell.
 */
package com.melvidex.everyenjoy.tenement.holder.service;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.ServiceModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ServiceViewListener<T extends ServiceModel> extends DefaultAdapterViewListener<T> {

    private OnToolsItemClickListener<T> listener;

    public ServiceViewListener(OnToolsItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<T> datas, int itemID) {
        // The holder is built with a raw type, so the element type T is not checked at this point.
        ServiceHolder holder = new ServiceHolder(mContext, datas, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
