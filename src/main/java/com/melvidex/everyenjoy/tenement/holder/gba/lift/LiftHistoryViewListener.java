/*
 * Builds a LiftHistoryHolder for each body row and takes no click listener, so lift history rows
 * only display data.
 */
package com.melvidex.everyenjoy.tenement.holder.gba.lift;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.gba.lift.LiftHistory;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class LiftHistoryViewListener extends DefaultAdapterViewListener<LiftHistory> {

    @Override
    public CustomHolder getBodyHolder(Context context, List<LiftHistory> lists, int itemID) {
        return new LiftHistoryHolder(context, lists, itemID);
    }
}
