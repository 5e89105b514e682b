/*
 * Factory the list adapter uses for body rows of patrol-standard tasks: each call builds a
 * StandardDoHolder with the stored flag and bundle and attaches the item click listener. The
 * fields are protected so OfflineStandardDoViewListener can build its own holder from them.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class StandardDoViewListener extends DefaultAdapterViewListener<StandardModel> {

    protected OnToolsItemClickListener<StandardModel> listener;
    protected boolean mine;
    /**
     * Passed by reference to every holder, which writes the task extras into it on each click.
     */
    protected Bundle extras;

    public StandardDoViewListener(OnToolsItemClickListener<StandardModel> listener, boolean mine, Bundle bundle) {
        this.listener = listener;
        this.mine = mine;
        this.extras = bundle;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<StandardModel> list, int itemLayout) {
        StandardDoHolder standardDoHolder = new StandardDoHolder(context, list, itemLayout, mine, extras);
        standardDoHolder.setOnTOnToolsItemClickListener(listener);
        return standardDoHolder;
    }
}
