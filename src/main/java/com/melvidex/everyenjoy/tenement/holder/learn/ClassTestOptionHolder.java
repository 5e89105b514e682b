/*
 * Binds one test answer option: it draws the check icon from the selection state that
 * ClassTestCheckedListener reports, shows the label as the option number and content, and forwards
 * clicks to the item listener. On type-1 questions a click on an option that is already checked is
 * dropped. The selection is read only at bind time, so the icon changes only when the row is bound
 * again.
 */
package com.melvidex.everyenjoy.tenement.holder.learn;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.learn.TestOption;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ClassTestOptionHolder extends CustomHolder<TestOption> {
    /**
     * Queried both when the row is bound and on each click, so it must not be null.
     */
    private final ClassTestCheckedListener checkedListener;

    public ClassTestOptionHolder(Context context, List<TestOption> data, int itemID, ClassTestCheckedListener checkedListener) {
        super(context, data, itemID);
        this.checkedListener = checkedListener;
    }

    @Override
    public void initView(final int position, final List<TestOption> data, Context context) {
        super.initView(position, data, context);
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Type-1 questions forward the click only while this option is unchecked;
                    // options of every other type forward each click.
                    if (data.get(position).questionType != 1 ||
                            !checkedListener.isChecked(data.get(position).questionId, data.get(position).id)) {
                        listener.onItemClick(position, data.get(position));
                    }
                }
            }
        }));

        // The icon reflects the state at bind time; after the listener changes a selection, the
        // row must be rebound for the icon to update.
        holderHelper.setImageResource(R.id.item_class_test_option_check,
                checkedListener.isChecked(data.get(position).questionId, data.get(position).id) ? R.drawable.icon_short_checked : R.drawable.icon_short_default);

        // For example, option number "A" and content "Yes" show as "A. Yes".
        holderHelper.setText(R.id.item_class_test_option_label, data.get(position).optionNum + ". " + data.get(position).content);
    }
}
