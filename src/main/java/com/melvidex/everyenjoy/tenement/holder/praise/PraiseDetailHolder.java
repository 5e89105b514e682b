/*
 * Binds one image of a praise detail. The string at the position is loaded with Glide,
 * centre-cropped into the image view. A tap reports the position and string to the listener that
 * PraiseDetailViewListener sets.
 */
package com.melvidex.everyenjoy.tenement.holder.praise;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.bumptech.glide.Glide;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * @Description: 表扬-图片列表
 */
public class PraiseDetailHolder extends CustomHolder<String> {

    public PraiseDetailHolder(Context context, List<String> lists, int className) {
        super(context, lists, className);
    }

    @Override
    public void initView(final int position, final List<String> data, Context context) {
        // Logs every bind through Trace at error level.
        Trace.e("PraiseDetail : initView");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        // centerCrop scales the image to fill the view and trims whatever overflows.
        Glide.with(context).load(data.get(position)).centerCrop().into((ImageView) holderHelper.getView(R.id.item_praise_image_view));
    }
}
