/*
 * Binds a selectable device row. The row shows a check icon drawn from the model's checked flag,
 * the device name, and a detail view that opens DeviceDetailActivity for that device. A row tap
 * reports the item to the holder's listener. The holder only reads checked and never changes it.
 */
package com.melvidex.everyenjoy.tenement.holder.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailActivity;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class DeviceSelectHolder extends CustomHolder<DeviceDetailModel> {

    public DeviceSelectHolder(Context context, List<DeviceDetailModel> list, int resLayoutID) {
        super(context, list, resLayoutID);
    }

    @Override
    public void initView(final int position, final List<DeviceDetailModel> list, final Context context) {

        // Row taps go to the listener only when one has been set on the holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        });

        // The icon reflects the flag at bind time, so it changes on screen only after the row is
        // bound again.
        holderHelper.setImageResource(R.id.item_device_select_check, list.get(position).checked ?
                R.drawable.icon_short_checked : R.drawable.icon_short_default);
        holderHelper.setText(R.id.item_device_select_name, list.get(position).name);

        holderHelper.getView(R.id.item_device_select_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail tap bypasses the listener and starts DeviceDetailActivity directly
                // from the holder's context. The device id is passed as an int under the
                // "deviceId" key.
                Bundle bundle = new Bundle();
                bundle.putInt("deviceId", list.get(position).id);
                Intent intent = new Intent(context, DeviceDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

}
