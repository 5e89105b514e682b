/*
 * Row showing one image of a negative-feedback item: the list entry is a string that Glide loads,
 * centre-cropped, into the row's image view. Tapping the row hands the position and that string to
 * the click listener.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.tenement.R;
import com.bumptech.glide.Glide;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class NegativeDetailHolder extends CustomHolder<String> {

    public NegativeDetailHolder(Context context, List<String> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<String> data, Context context) {
        // Replaced on each bind, so the listener reports the position this holder was last bound
        // to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position, data.get(position));
            }
        });
        Glide.with(context)
                .load(data.get(position))
                .centerCrop()
                .into((ImageView) holderHelper.getView(R.id.item_negative_image_view));
    }
}
