/*
 * Supplies the adapter's body rows as LendRecordHolder instances, each given the item-click
 * listener passed in at construction, so taps on any lend record row reach that one listener.
 */
package com.melvidex.everyenjoy.tenement.holder.lend;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.lend.LendRecord;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class LendRecordViewListener extends DefaultAdapterViewListener<LendRecord> {

    private final OnToolsItemClickListener<LendRecord> listener;

    public LendRecordViewListener(OnToolsItemClickListener<LendRecord> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<LendRecord> data, int resId) {
        // A new holder is made on each call, and all of them share one listener. A null listener
        // is tolerated because the holder checks it before calling.
        LendRecordHolder holder = new LendRecordHolder(context, data, resId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
