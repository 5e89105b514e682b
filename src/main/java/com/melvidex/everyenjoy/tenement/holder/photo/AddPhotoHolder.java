/*
 * Binds one entry of a photo-picker grid. Ordinary entries are image paths loaded through
 * GlideLoadUtils, while the sentinel string "com.melvidex.everyenjoy.firstImage" is drawn as the
 * local add_pic tile. Each row's gravity and padding come from its position modulo 3. A tap goes
 * through ClickProxy to the inherited click listener that AddPhotoViewListener sets.
 */
package com.melvidex.everyenjoy.tenement.holder.photo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * @Description: 图片选择 Holder
 */
public class AddPhotoHolder extends CustomHolder<String> {

    public AddPhotoHolder(Context context, List<String> lists, int className) {
        super(context, lists, className);
    }

    @Override
    public void initView(final int position, final List<String> data, Context context) {
        super.initView(position, data, context);
        // Base spacing from the qb_px_40 dimension; the vertical padding on the outer columns is
        // half of it.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.qb_px_40);
        // Positions cycle through three layouts: remainder 0 aligns to the start with start
        // padding, 1 centres with no padding, and 2 aligns to the end with end padding. For
        // example, position 4 is centred and position 5 is pushed to the end. Every branch sets
        // gravity and all four paddings, so the look depends only on the position. The cast
        // requires the row's root view to be a LinearLayout.
        switch (position % 3) {
            case 0:
                ((LinearLayout) itemView).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                itemView.setPadding(padding, padding / 2, 0, padding / 2);
                break;
            case 1:
                ((LinearLayout) itemView).setGravity(Gravity.CENTER);
                itemView.setPadding(0, 0, 0, 0);
                break;
            case 2:
                ((LinearLayout) itemView).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                itemView.setPadding(0, padding / 2, padding, padding / 2);
                break;
        }

        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The "com.melvidex.everyenjoy.firstImage" entry is the add tile; its click
                    // reports -1 instead of its position so the callback can tell it apart from a
                    // real photo.
                    listener.onItemClick(data.get(position).equals("com.melvidex.everyenjoy.firstImage") ? -1 : position, data.get(position));
                }
            }
        }));

        // Only real paths reach Glide; the sentinel gets the add_pic drawable instead.
        if (!data.get(position).equals("com.melvidex.everyenjoy.firstImage")) {
            GlideLoadUtils.getInstance().glideLoad(context, data.get(position), (ImageView) holderHelper.getView(R.id.item_add_photo_view));
        } else {
            holderHelper.setImageResource(R.id.item_add_photo_view, R.drawable.add_pic);
        }
    }
}
