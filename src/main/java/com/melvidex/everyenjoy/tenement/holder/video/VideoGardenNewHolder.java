/*
 * Binds a garden row in a video list for the Gardens model: it shows the item's name and passes
 * the position and item to the holder's listener on click.
 */
package com.melvidex.everyenjoy.tenement.holder.video;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.Gardens;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class VideoGardenNewHolder extends CustomHolder<Gardens> {

    public VideoGardenNewHolder(Context context, List<Gardens> list, int id) {
        super(context, list, id);
    }

    @Override
    public void initView(final int position, final List<Gardens> list, Context context) {
        super.initView(position, list, context);
        // The listener is read when the click happens; while it is null, clicks do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(VideoGardenNewHolder.this.listener != null) {
                    VideoGardenNewHolder.this.listener.onItemClick(position, list.get(position));
                }
            }
        });
        // Uses the same name view id as VideoGardenHolder, so both holders expect a layout with
        // that view.
        holderHelper.setText(R.id.item_video_garden_name, list.get(position).getName());
    }
}
