/*
 * Binds one patrol entry into a list row, showing its title and work-day count. A tap on the row
 * forwards the row's position and model to the click listener inherited from CustomHolder, which
 * PatrolViewListener supplies.
 */
package com.melvidex.everyenjoy.tenement.holder.patrol;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.PatrolModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * @Description: 安防巡更 Holder
 */
public class PatrolHolder extends CustomHolder<PatrolModel> {

    public PatrolHolder(Context context, List<PatrolModel> lists, int className) {
        super(context, lists, className);
    }

    @Override
    public void initView(final int position, final List<PatrolModel> data, Context context) {
        // The position and list are captured at bind time, so a tap reports the entry this row was
        // last bound to. With no listener set, a tap does nothing.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        holderHelper.setText(R.id.item_patrol_title, data.get(position).title);
        // A workDay of 0 shows "无限制". Any other value shows the number followed by "天", so 5
        // becomes "5天".
        holderHelper.setText(R.id.item_patrol_date, data.get(position).workDay == 0 ? "无限制" : String.valueOf(data.get(position).workDay) + "天");
    }
}
