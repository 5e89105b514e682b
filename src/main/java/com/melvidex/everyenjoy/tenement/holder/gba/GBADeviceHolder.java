/*
 * Binds one Device row, showing the machine room name and the device name. When the holder was
 * built with the show-state flag, it also shows a state label and color picked by the device's
 * state number. The flag comes from GBADeviceViewListener and stays fixed for the holder's life,
 * and clicks go to the listener that class installs.
 */
package com.melvidex.everyenjoy.tenement.holder.gba;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.gba.Device;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class GBADeviceHolder extends CustomHolder<Device> {

    private boolean mIsShowState;// 是否显示状态

    public GBADeviceHolder(Context context, List<Device> lists, int itemID, boolean isShowState) {
        super(context, lists, itemID);
        this.mIsShowState = isShowState;
    }

    @Override
    public void initView(final int position, final List<Device> data, Context context) {
        super.initView(position, data, context);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        holderHelper.setText(R.id.item_gba_device_name, data.get(position).machineRoomName);
        holderHelper.setText(R.id.item_gba_device_mac, data.get(position).deviceName);
        // Both branches set visibility explicitly, so the state view never keeps a visibility left
        // over from an earlier bind of this row.
        if (mIsShowState) {
            holderHelper.setVisibility(R.id.item_gba_device_state, View.VISIBLE);
            // state indexes parallel arrays of three labels and three colors, so state 1 gives the
            // second label in theme_color_green; a state outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            holderHelper.setText(R.id.item_gba_device_state,
                    new String[]{"\u5728\u7ebf", "\u8c03\u8bd5", "\u79bb\u7ebf"}[data.get(position).state]);
            holderHelper.setTextColorRes(R.id.item_gba_device_state,
                    new int[]{R.color.theme_color_brown, R.color.theme_color_green, R.color.theme_color_pink}[data.get(position).state]);
        } else {
            holderHelper.setVisibility(R.id.item_gba_device_state, View.GONE);
        }
    }
}
