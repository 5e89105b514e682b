/*
 * Creates the body holders for an elevator list and gives each one the item-click listener passed
 * in at construction, so every row reports taps to one callback.
 */
package com.melvidex.everyenjoy.tenement.holder.call_elevator;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.call_elevator.CallElevatorResult;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class CallElevatorViewListener extends DefaultAdapterViewListener<CallElevatorResult.ListBean> {
    private OnToolsItemClickListener<CallElevatorResult.ListBean> listener;

    public CallElevatorViewListener(OnToolsItemClickListener<CallElevatorResult.ListBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<CallElevatorResult.ListBean> mList, int mRootViewResId) {
        CallElevatorHolder holder = new CallElevatorHolder(mContext, mList, mRootViewResId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
