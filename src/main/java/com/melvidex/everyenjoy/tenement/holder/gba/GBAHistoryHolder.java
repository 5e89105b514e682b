/*
 * Binds one Attribute history row, showing its state name and its creation time formatted with the
 * yyyy-MM-dd HH:mm:ss pattern. No click handler is installed, so tapping these rows does nothing.
 */
package com.melvidex.everyenjoy.tenement.holder.gba;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.gba.Attribute;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class GBAHistoryHolder extends CustomHolder<Attribute> {

    public GBAHistoryHolder(Context context, List<Attribute> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(int position, List<Attribute> data, Context context) {
        holderHelper.setText(R.id.item_gba_history_value, data.get(position).stateName);
        holderHelper.setText(R.id.item_gba_history_update_time, DateUtils.getDateToString(data.get(position).createTime, "yyyy-MM-dd HH:mm:ss"));
    }

}
