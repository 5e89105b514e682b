/*
 * Binds one check-repair item row. It shows the IdNo, creation date, type, a finished or
 * unfinished state label, an icon for state 3, and an address joined from four parts. Tapping the
 * row reports the position and item to the listener.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairItem;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class RepairListHolder extends CustomHolder<CheckRepairItem> {

    public RepairListHolder(Context context, List<CheckRepairItem> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void initView(final int position, final List<CheckRepairItem> data, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position, data.get(position));
            }
        });
        holderHelper.setText(R.id.item_check_repair_list_title, TextUtils.isEmpty(data.get(position).IdNo) ? "" : data.get(position).IdNo);
        // CreateTime must be a numeric millisecond string, or Long.parseLong throws.
        holderHelper.setText(R.id.item_check_repair_list_position, DateUtils.getDateToStringInfo(Long.parseLong(data.get(position).CreateTime)));
        holderHelper.setText(R.id.item_check_repair_list_type, data.get(position).Type);
        // Only State 1 counts as unfinished; every other value shows as finished in the primary
        // colour.
        holderHelper.setText(R.id.item_check_repair_list_state, data.get(position).State != 1 ? "已完成" : "未完成");
        holderHelper.setTextColorRes(R.id.item_check_repair_list_state, data.get(position).State != 1 ? R.color.colorPrimary : R.color.text_pink_color);

        // The icon is cleared for other states because rows are recycled and would otherwise keep
        // a previous row's icon.
        if (data.get(position).State == 3)
            holderHelper.setImageResource(R.id.item_check_repair_list_state_icon, R.drawable.icon_unqualified_pink);
        else holderHelper.setImageBitmap(R.id.item_check_repair_list_state_icon, null);

        String address = data.get(position).gardenName + "-" + data.get(position).houseName + "-" + data.get(position).unitName + "-" + data.get(position).roomName;
        // Missing parts appear as "null" after concatenation and are stripped. Garden "A", house
        // "B", unit null and room "101" give "A-B-null-101", which becomes "A-B-101". A null
        // garden leaves "null-B-…", which becomes "-B-…".
        holderHelper.setText(R.id.item_check_repair_list_address, address.replaceAll("-null", "").replaceAll("null", ""));
    }

}
