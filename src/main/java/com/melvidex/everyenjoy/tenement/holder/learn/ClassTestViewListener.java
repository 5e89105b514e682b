/*
 * Picks the holder for each test row by its layout id and gives every holder the same item click
 * listener. Option rows also receive the checked-state callback.
 */
package com.melvidex.everyenjoy.tenement.holder.learn;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.learn.TestOption;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ClassTestViewListener extends DefaultAdapterViewListener<TestOption> {
    private OnToolsItemClickListener<TestOption> listener;
    private final ClassTestCheckedListener checkedListener;

    public ClassTestViewListener(OnToolsItemClickListener<TestOption> mListener, ClassTestCheckedListener checkedListener) {
        listener = mListener;
        this.checkedListener = checkedListener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<TestOption> lists, int itemID) {
        CustomHolder<TestOption> holder;
        // Only the item_class_test_option layout gets ClassTestOptionHolder with the checked
        // callback; every other layout id gets ClassTestInputHolder.
        if (itemID == R.layout.item_class_test_option)
            holder = new ClassTestOptionHolder(context, lists, itemID, checkedListener);
        else
            holder = new ClassTestInputHolder(context, lists, itemID);

        // Both kinds of holder get the listener, so one click listener handles option rows and the
        // other rows alike.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
