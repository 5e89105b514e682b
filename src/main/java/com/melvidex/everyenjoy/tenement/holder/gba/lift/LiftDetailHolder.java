/*
 * Binds one LiftDetail row with its label, formatted creation time and value, using the same
 * pattern as the GBA detail rows but with lift view ids. The row click handler is wrapped in
 * ClickProxy before it is installed. It forwards the bound position and item to the listener set
 * by LiftDetailViewListener.
 */
package com.melvidex.everyenjoy.tenement.holder.gba.lift;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftDetail;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LiftDetailHolder extends CustomHolder<LiftDetail> {

    public LiftDetailHolder(Context context, List<LiftDetail> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<LiftDetail> data, Context context) {
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click is dropped; the position reported is the one captured
                // at the last bind.
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));
        holderHelper.setText(R.id.item_lift_label, data.get(position).showKeyName);
        holderHelper.setText(R.id.item_lift_update_time, DateUtils.getDateToString(data.get(position).createTime, "yyyy-MM-dd HH:mm:ss"));
        holderHelper.setText(R.id.item_lift_value, data.get(position).value);
    }
}
