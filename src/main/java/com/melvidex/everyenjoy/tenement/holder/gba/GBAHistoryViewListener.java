/*
 * Builds a GBAHistoryHolder for every body row. Unlike the detail and device view listeners, it
 * takes no click listener, so history rows are display only.
 */
package com.melvidex.everyenjoy.tenement.holder.gba;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.gba.Attribute;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class GBAHistoryViewListener extends DefaultAdapterViewListener<Attribute> {

    @Override
    public CustomHolder getBodyHolder(Context context, List<Attribute> lists, int itemID) {
        return new GBAHistoryHolder(context, lists, itemID);
    }
}
