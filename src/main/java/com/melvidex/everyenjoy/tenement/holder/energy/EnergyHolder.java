/*
 * Binds one energy entry by showing its remark text. A tap on the row, wrapped in ClickProxy, is
 * forwarded to the item click listener with the position and the entry.
 */
package com.melvidex.everyenjoy.tenement.holder.energy;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.energy.Energy;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class EnergyHolder extends CustomHolder<Energy> {

    public EnergyHolder(Context context, List<Energy> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<Energy> data, Context context) {
        super.initView(position, data, context);
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap a no-op.
                if (listener != null)
                    listener.onItemClick(position, data.get(position));
            }
        }));

        // The remark field is the only data shown on the row.
        holderHelper.setText(R.id.item_energy_label, data.get(position).remark);
    }
}
