/*
 * Creates a DeviceSelectHolder for each selectable device row and gives it the stored click
 * listener. Row taps, but not detail taps, reach that listener.
 */
package com.melvidex.everyenjoy.tenement.holder.device;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class DeviceSelectViewListener extends DefaultAdapterViewListener<DeviceDetailModel> {

    /**
     * May be null; the holder checks for null before forwarding a tap.
     */
    private OnToolsItemClickListener<DeviceDetailModel> listener;

    public DeviceSelectViewListener(OnToolsItemClickListener<DeviceDetailModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<DeviceDetailModel> list, int resLayoutID) {
        CustomHolder holder = new DeviceSelectHolder(context, list, resLayoutID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
