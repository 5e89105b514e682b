/*
 * Creates GBADeviceHolder body rows for the adapter, giving every holder the same click listener
 * and the same show-state flag. Both are fixed at construction, so one list shows the state on all
 * of its rows or on none.
 */
package com.melvidex.everyenjoy.tenement.holder.gba;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.gba.Device;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class GBADeviceViewListener extends DefaultAdapterViewListener<Device> {

    private OnToolsItemClickListener<Device> listener;
    private boolean mIsShowState;// 是否显示状态

    public GBADeviceViewListener(OnToolsItemClickListener<Device> listener, boolean isShowState) {
        this.listener = listener;
        this.mIsShowState = isShowState;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Device> lists, int itemID) {
        GBADeviceHolder holder = new GBADeviceHolder(context, lists, itemID, mIsShowState);
        // Without this call the holder's click handler finds no listener and ignores taps.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
