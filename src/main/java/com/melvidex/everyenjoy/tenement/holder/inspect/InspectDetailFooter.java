/*
 * Binds one cell of a three-column image grid: it sets a fixed image size, pads the cell by its
 * column and by whether it is among the last three items, and loads the image URL with Glide. It
 * reads the inherited `data` list rather than a list passed in. A click reports the position and
 * its string to the listener set by InspectDetailFooterListener.
 */
package com.melvidex.everyenjoy.tenement.holder.inspect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.tenement.R;
import com.bumptech.glide.Glide;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class InspectDetailFooter extends CustomPeakHolder<String> {
    public InspectDetailFooter(Context context, List<String> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        // Height and width come from the same dimension, so every image is a square of that size.
        int height = context.getResources().getDimensionPixelSize(R.dimen.qb_px_280);
        int width = context.getResources().getDimensionPixelSize(R.dimen.qb_px_280);

        int left = 1;
        int top = 1;
        int right = 1;
        int bottom = 1;
        // Padding units per side: the left column (e.g. position 3, 3 % 3 = 0) gets 2 on the left,
        // the right column (position 5) gets 2 on the right, and the middle column keeps 1 on both
        // sides.
        int column = position % 3;
        if (column == 0) {
            left = 2;
            right = 1;
        } else if (column == 2) {
            left = 1;
            right = 2;
        }

        // With 9 items, positions 6, 7 and 8 get a double bottom margin.
        if (position >= data.size() - 3) {
            bottom = 2;
        }

        int line = context.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        // Each unit counts as one qb_px_20, so a padding of 2 is twice that dimension.
        holderHelper.getView(R.id.item_inspect_image_parent).setPadding(line * left, line * top, line * right, line * bottom);

        holderHelper.getView(R.id.item_inspect_image_view).getLayoutParams().height = height;
        // Width is set only when positive; the height is always set.
        if (width > 0) {
            holderHelper.getView(R.id.item_inspect_image_view).getLayoutParams().width = width;
        }
        Glide.with(context).load(data.get(position)).centerCrop().into((ImageView) holderHelper.getView(R.id.item_inspect_image_view));
    }

    @Override
    public List<String> getData() {
        return super.getData();
    }
}
