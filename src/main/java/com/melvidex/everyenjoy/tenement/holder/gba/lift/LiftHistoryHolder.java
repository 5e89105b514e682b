/*
 * Binds one LiftHistory row: the state name, colored by the numeric value, and the creation time
 * formatted with the yyyy-MM-dd HH:mm:ss pattern. The row has no click handling.
 */
package com.melvidex.everyenjoy.tenement.holder.gba.lift;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftHistory;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LiftHistoryHolder extends CustomHolder<LiftHistory> {

    public LiftHistoryHolder(Context context, List<LiftHistory> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(int position, List<LiftHistory> data, Context context) {
        super.initView(position, data, context);
        holderHelper.setText(R.id.item_lift_attr_history_value, data.get(position).stateName);
        // A value of 0 keeps the normal text_color, and any other value, such as 1 or -1, turns
        // the text holo_red_light. The color is set on every bind, so a reused row never keeps red
        // from a previous item.
        holderHelper.setTextColorRes(R.id.item_lift_attr_history_value,
                data.get(position).value == 0 ? R.color.text_color : android.R.color.holo_red_light);
        holderHelper.setText(R.id.item_lift_attr_history_update_time,
                DateUtils.getDateToString(data.get(position).createTime, "yyyy-MM-dd HH:mm:ss"));
    }

}
