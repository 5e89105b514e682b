/*
 * Binds a row in the already-selected device list using the select-row layout ids. The check icon
 * is hidden, only the name is shown, and a row tap passes the item to the holder's listener.
 */
package com.melvidex.everyenjoy.tenement.holder.device;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 已选择设备
 */

public class SelectedDeviceHolder extends CustomHolder<DeviceDetailModel> {

    public SelectedDeviceHolder(Context context, List<DeviceDetailModel> list, int resLayoutID) {
        super(context, list, resLayoutID);
    }

    @Override
    public void initView(final int position, final List<DeviceDetailModel> list, Context context) {
        // Hidden on every bind because this list shows no selection state; the detail view is
        // given no handler here.
        holderHelper.setVisibility(R.id.item_device_select_check, View.GONE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The captured position is used at click time, so this reads whatever item
                    // sits at that index when the tap happens.
                    listener.onItemClick(position, list.get(position));
                }
            }
        });

        holderHelper.setText(R.id.item_device_select_name, list.get(position).name);
    }

}
