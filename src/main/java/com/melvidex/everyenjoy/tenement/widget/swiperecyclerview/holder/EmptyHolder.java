/*
 * Holder with no behavior of its own; it only passes its item view to CustomHolder.
 */
package com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.holder;

import android.view.View;

import em.sang.com.allrecycleview.holder.CustomHolder;

public class EmptyHolder extends CustomHolder {

    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
