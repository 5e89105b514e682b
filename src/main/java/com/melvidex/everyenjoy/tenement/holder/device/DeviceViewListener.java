/*
 * Creates a DeviceHolder for each inspection row and hands it the stored listener. That listener
 * receives only taps on a row's create button.
 */
package com.melvidex.everyenjoy.tenement.holder.device;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.device.DeviceModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class DeviceViewListener extends DefaultAdapterViewListener<DeviceModel> {

    /**
     * May be null; DeviceHolder checks for null before calling it.
     */
    private OnToolsItemClickListener<DeviceModel> listener;

    public DeviceViewListener(OnToolsItemClickListener<DeviceModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<DeviceModel> list, int resLayoutID) {
        CustomHolder holder = new DeviceHolder(context, list, resLayoutID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
