/*
 * Supplies the body holders for the controller list. Each new ControllerListHolder gets the click
 * listener passed in at construction, so taps on any row reach one shared callback.
 */
package com.melvidex.everyenjoy.tenement.holder.controller;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.controller.BleModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ControllerListViewListener extends DefaultAdapterViewListener<BleModel> {
    private OnToolsItemClickListener<BleModel> listener;

    public ControllerListViewListener(OnToolsItemClickListener<BleModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<BleModel> mList, int mRootViewResId) {
        // A new holder is made on each request. Without the listener set here, the holder's click
        // handler would do nothing.
        ControllerListHolder holder = new ControllerListHolder(mContext, mList, mRootViewResId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
