/*
 * Supplies FeeHistoryHolder for the body rows. It attaches no click listener to the holders it
 * creates.
 */
package com.melvidex.everyenjoy.tenement.holder.fee;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.fee.FeeHistory;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class FeeHistoryListener extends DefaultAdapterViewListener<FeeHistory> {

    @Override
    public CustomHolder getBodyHolder(Context context, List<FeeHistory> lists, int itemID) {
        return new FeeHistoryHolder(context, lists, itemID);
    }
}
