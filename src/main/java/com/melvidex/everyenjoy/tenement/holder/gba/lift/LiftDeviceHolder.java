/*
 * Binds one LiftDevice row with its name, its macName field and a state label. It installs a
 * ClickProxy-wrapped click handler that passes the bound position and item to the listener from
 * LiftDeviceViewListener. Unlike GBADeviceHolder, the state is always shown and its text color is
 * never changed.
 */
package com.melvidex.everyenjoy.tenement.holder.gba.lift;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDevice;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LiftDeviceHolder extends CustomHolder<LiftDevice> {

    public LiftDeviceHolder(Context context, List<LiftDevice> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<LiftDevice> data, Context context) {
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));
        holderHelper.setText(R.id.item_lift_device_name, data.get(position).name);
        holderHelper.setText(R.id.item_lift_device_mac, data.get(position).macName);
        // state indexes a three-entry label array, so state 2 selects the third label; any value
        // other than 0 to 2 throws ArrayIndexOutOfBoundsException.
        holderHelper.setText(R.id.item_lift_device_state,
                new String[]{"\u5728\u7ebf", "\u8c03\u8bd5", "\u79bb\u7ebf"}[data.get(position).state]);
    }
}
