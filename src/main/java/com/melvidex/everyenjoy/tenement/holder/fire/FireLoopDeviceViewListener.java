/*
 * Creates a FireLoopDeviceHolder for each body row of the detector list and hands it the edit and
 * row click listener given once to the constructor, so all rows share one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.fire;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDevice;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

/**
 * 门店 - 探测设备
 */

public class FireLoopDeviceViewListener extends DefaultAdapterViewListener<FireLoopDevice> {

    private FireLoopDeviceHolder.OnItemChildClickListener mListener;

    public FireLoopDeviceViewListener(FireLoopDeviceHolder.OnItemChildClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context ctx, List<FireLoopDevice> mDatas, int index) {
        return new FireLoopDeviceHolder(ctx, mDatas, index, mListener);
    }
}
