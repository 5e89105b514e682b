/*
 * Factory the list adapter asks for body rows, producing OfflineStandardDoHolder rows so taps open
 * the offline activity; it reuses the listener, the mine flag and the extras bundle stored by
 * StandardDoViewListener.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class OfflineStandardDoViewListener extends StandardDoViewListener {

    public OfflineStandardDoViewListener(OnToolsItemClickListener<StandardModel> listener, boolean mine, Bundle bundle) {
        super(listener, mine, bundle);
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<StandardModel> list, int itemLayout) {
        // Every holder built here gets the same extras Bundle instance, so keys written by one
        // row's click stay in it for the next.
        OfflineStandardDoHolder offlineStandardDoHolder = new OfflineStandardDoHolder(context, list, itemLayout, mine, extras);
        offlineStandardDoHolder.setOnTOnToolsItemClickListener(listener);
        return offlineStandardDoHolder;
    }
}
