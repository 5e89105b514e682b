/*
 * Binds one elevator fault entry. It shows the entry's name and a checked or unchecked icon chosen
 * by the model's checked flag, and it reports a tap on the row to the item click listener with the
 * position and the entry.
 */
package com.melvidex.everyenjoy.tenement.holder.elevator;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.ElevatorErrorModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ElevatorErrorHolder extends CustomHolder<ElevatorErrorModel> {

    public ElevatorErrorHolder(Context context, List<ElevatorErrorModel> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<ElevatorErrorModel> data, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after binding
                // is still used. A null listener means taps do nothing.
                if (listener != null)
                    listener.onItemClick(position, data.get(position));
            }
        });

        holderHelper.setText(R.id.item_elevator_error_name, data.get(position).name);
        // This holder never changes checked. The icon changes only when the row is bound again
        // after the model has changed.
        holderHelper.setImageResource(R.id.item_elevator_error_check, data.get(position).checked ? R.drawable.icon_short_checked : R.drawable.icon_short_default);
    }
}
