/*
 * Shows one image URL per row: each bind loads the picture at that position into the row's image
 * view and sets a click handler that reports the position and URL.
 */
package com.melvidex.everyenjoy.tenement.holder.team;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Row for one work photo, given by its URL. A tap reports the position and URL to the listener.
 */
public class TeamDetailHolder extends CustomHolder<String> {

    public TeamDetailHolder(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void initView(final int position, final List<String> data, Context context) {
        GlideLoadUtils.getInstance().glideLoad(context, data.get(position),
                (ImageView) holderHelper.getView(R.id.item_team_detail_image_view));
        // The handler is wrapped in ClickProxy and replaced on every bind, so it always uses the
        // position and list from the latest bind.
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));
    }
}
