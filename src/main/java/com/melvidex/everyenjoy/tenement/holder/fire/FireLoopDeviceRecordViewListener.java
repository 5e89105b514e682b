/*
 * Gives the record list adapter a FireLoopDeviceRecordHolder for each body row, with no click
 * handling attached, passing the list and item id straight through.
 */
package com.melvidex.everyenjoy.tenement.holder.fire;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDeviceRecord;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class FireLoopDeviceRecordViewListener extends DefaultAdapterViewListener<FireLoopDeviceRecord> {

    @Override
    public CustomHolder getBodyHolder(Context ctx, List<FireLoopDeviceRecord> mDatas, int index) {
        return new FireLoopDeviceRecordHolder(ctx, mDatas, index);
    }

}
