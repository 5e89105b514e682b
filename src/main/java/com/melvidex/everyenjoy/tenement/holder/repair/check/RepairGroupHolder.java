/*
 * Binds one check-repair group row: its name, a date taken from RItime, and a progress text built
 * from hege, buhege and total. The progress text is coloured by whether hege + buhege equals
 * total. Tapping the row passes the position and item to the listener set by
 * RepairGroupViewListener.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.check;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckRepairGroup;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class RepairGroupHolder extends CustomHolder<CheckRepairGroup> {

    public RepairGroupHolder(Context context, List<CheckRepairGroup> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void initView(final int position, final List<CheckRepairGroup> data, Context context) {
        // The listener is re-attached on every bind so the captured position and list match the
        // row currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position, data.get(position));
            }
        });

        holderHelper.setText(R.id.item_repair_group_title, data.get(position).Name);
        // RItime must be a numeric string of milliseconds; Long.parseLong throws
        // NumberFormatException on null or non-numeric text.
        holderHelper.setText(R.id.item_repair_group_date, DateUtils.getDateToStringInfo(Long.parseLong(data.get(position).RItime)));
        holderHelper.setText(R.id.item_repair_group_proportion, data.get(position).hege + data.get(position).buhege + "/" + data.get(position).total);
        // Rows where hege + buhege matches total use the primary colour; all others use pink.
        boolean isFinish = (data.get(position).hege + data.get(position).buhege) == data.get(position).total;
        holderHelper.setTextColorRes(R.id.item_repair_group_proportion, isFinish ? R.color.colorPrimary : R.color
                .text_pink_color);

    }

}
