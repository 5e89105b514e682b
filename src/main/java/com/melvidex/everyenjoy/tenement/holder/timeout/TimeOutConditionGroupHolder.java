/*
 * Binds a group heading row in a list of timeout conditions: it shows the item's label and sets
 * the row's vertical padding from the qb_px_60 dimension.
 */
package com.melvidex.everyenjoy.tenement.holder.timeout;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionBase;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class TimeOutConditionGroupHolder extends CustomHolder<TimeOutConditionBase> {

    public TimeOutConditionGroupHolder(Context context, List<TimeOutConditionBase> list, int id) {
        super(context, list, id);
    }

    @Override
    public void initView(final int position, List<TimeOutConditionBase> list, Context context) {
        super.initView(position, list, context);
        holderHelper.setText(R.id.item_time_out_condition_group_label, list.get(position).getLabel());
        // Only the row at position 0 gets top padding, so the gap between two groups comes from
        // the earlier row's bottom padding alone and is not doubled; left and right padding are
        // set to zero.
        itemView.setPadding(
                0,
                position == 0? context.getResources().getDimensionPixelSize(R.dimen.qb_px_60): 0,
                0,
                context.getResources().getDimensionPixelSize(R.dimen.qb_px_60)
        );
    }
}
