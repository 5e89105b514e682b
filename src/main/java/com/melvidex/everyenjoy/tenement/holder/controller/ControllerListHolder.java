/*
 * Binds one controller row with the device's name and MAC. Taps report the row's position and item
 * to the listener that ControllerListViewListener attaches.
 */
package com.melvidex.everyenjoy.tenement.holder.controller;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.controller.BleModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ControllerListHolder extends CustomHolder<BleModel> {
    public ControllerListHolder(Context mContext, List<BleModel> mList, int mRootViewResId) {
        super(mContext, mList, mRootViewResId);
    }

    @Override
    public void initView(int positions, List<BleModel> mList, Context mContext) {
        // The item is read from the list at tap time. With no listener attached, the tap is
        // ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(positions, mList.get(positions));
                }
            }
        });
        // Both text fields are set on every bind, so a reused row view never keeps another
        // device's name or MAC.
        holderHelper.setText(R.id.item_controller_list_name, mList.get(positions).getName());
        holderHelper.setText(R.id.item_controller_list_mac, mList.get(positions).getMac());
    }
}
