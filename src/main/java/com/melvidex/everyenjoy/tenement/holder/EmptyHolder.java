/*
 * Supplies a blank spacer row for the recycler adapters. Its height is either given to the
 * constructor or taken from a dimension resource.
 */
package com.melvidex.everyenjoy.tenement.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class EmptyHolder extends CustomPeakHolder {

    /**
     * -1 means no height was given, so initView falls back to the qb_px_30 dimension.
     */
    private int height = -1;

    public EmptyHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_empty, null));
    }

    public EmptyHolder(Context context, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_empty, null));
        this.height = height;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);
        View emptyView = holderHelper.getView(R.id.layout_empty_view);
        // Sets new LinearLayout params each bind: full width, with the stored height or the
        // default when it is -1.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height == -1 ? context.getResources().getDimensionPixelSize(R.dimen.qb_px_30) : height));
    }
}
