/*
 * Binds one selectable timeout condition row. A click on the row passes its position and item to
 * the adapter's listener, and the label text is set on every bind. When the item is a
 * TimeOutConditionTag, a CheckStateGetter supplied from outside decides, for each position,
 * whether the label gets the green checked style or the white bordered unchecked style. The holder
 * keeps no selection state of its own, so the owner must set the getter before binding and rebind
 * a row after its selection changes for the new style to show.
 */
package com.melvidex.everyenjoy.tenement.holder.timeout;

import android.content.Context;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionBase;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionTag;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class TimeOutConditionHolder extends CustomHolder<TimeOutConditionBase> {

    /**
     * Reports checked state by adapter position; while it is null, every tag row is drawn
     * unchecked.
     */
    private CheckStateGetter getter;

    public TimeOutConditionHolder(Context context, List<TimeOutConditionBase> list, int id) {
        super(context, list, id);
    }

    @Override
    public void initView(final int position, final List<TimeOutConditionBase> list, Context context) {
        super.initView(position, list, context);
        // The listener is checked when the click happens, not at bind time, but the position is
        // fixed at this bind, so rows must be rebound if items move.
        itemView.setOnClickListener(new ClickProxy(v -> {
            if (listener != null) {
                listener.onItemClick(position, list.get(position));
            }
        }));
        holderHelper.setText(R.id.item_time_out_condition_label, list.get(position).getLabel());

        // Rows whose item is not a tag are not restyled here and keep the background and text
        // color they already had.
        if (list.get(position) instanceof TimeOutConditionTag) {
            // 标签状态样式修改
            holderHelper.setBackgroundRes(
                    R.id.item_time_out_condition_label,
                    getter != null && getter.isChecked(position)
                            ? R.drawable.bg_btn_green
                            : R.drawable.bg_btn_white_bolder_gray
            );
            holderHelper.setTextColorRes(
                    R.id.item_time_out_condition_label,
                    getter != null && getter.isChecked(position)
                            ? R.color.white
                            : R.color.label_back_dark
            );
        }
    }

    public void setGetter(CheckStateGetter getter) {
        this.getter = getter;
    }

    /**
     * Implemented by the owner to say whether the item at an adapter position is selected; each
     * tag bind queries it twice, once for the background and once for the text color.
     */
    public interface CheckStateGetter {
        boolean isChecked(int position);
    }
}
