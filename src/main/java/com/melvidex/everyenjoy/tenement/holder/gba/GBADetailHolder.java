/*
 * Binds one DeviceAttribute row of a recycler list. initView runs for each position with the
 * shared data list and fills the label, formatted creation time and value views through
 * holderHelper. It also installs a row click handler that forwards to the listener set by
 * GBADetailViewListener.
 */
package com.melvidex.everyenjoy.tenement.holder.gba;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.gba.DeviceAttribute;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class GBADetailHolder extends CustomHolder<DeviceAttribute> {

    public GBADetailHolder(Context context, List<DeviceAttribute> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<DeviceAttribute> data, Context context) {
        super.initView(position, data, context);
        // Position and list are captured at bind time, so a click reports the item as of the
        // latest bind; with no listener set, clicks do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        holderHelper.setText(R.id.item_gba_label, data.get(position).showKeyName);
        holderHelper.setText(R.id.item_gba_update_time, DateUtils.getDateToString(data.get(position).createTime, "yyyy-MM-dd HH:mm:ss"));
        holderHelper.setText(R.id.item_gba_value, data.get(position).value);
    }
}
