/*
 * Binds one garden entry into a list row, showing its name and a default marker. Taps forward the
 * row's position and model to the listener that PlotListViewListener sets.
 */
package com.melvidex.everyenjoy.tenement.holder.plot;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.GardenBean;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * @Description: 小区列表 Holder
 */
public class PlotHolder extends CustomHolder<GardenBean> {

    public PlotHolder(Context context, List<GardenBean> lists, int className) {
        super(context, lists, className);
    }

    @Override
    public void initView(final int position, final List<GardenBean> data, Context context) {
        // Position and list are captured when the row is bound. A tap with no listener set does
        // nothing.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        holderHelper.setText(R.id.item_plot_name, data.get(position).getName());
        // Only an isDefault of exactly "1" shows the marker; "0", any other text, or null hides it
        // with GONE. Calling equals on the literal avoids a null check.
        holderHelper.setVisibility(R.id.item_plot_default, "1".equals(data.get(position).getIsDefault()) ? View.VISIBLE : View.GONE);
    }
}
