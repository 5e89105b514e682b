/*
 * Binds one video row: it shows the model's monitorPositionName and passes the row's position and
 * VideoModel to the holder's listener on click.
 */
package com.melvidex.everyenjoy.tenement.holder.video;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.video.VideoModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class VideoListHolder extends CustomHolder<VideoModel> {

    public VideoListHolder(Context context, List<VideoModel> list, int id) {
        super(context, list, id);
    }

    @Override
    public void initView(final int position, final List<VideoModel> list, Context context) {
        super.initView(position, list, context);
        // The listener is read when the click happens; while it is null, clicks do nothing. The
        // position is the one captured at this bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(VideoListHolder.this.listener != null) {
                    VideoListHolder.this.listener.onItemClick(position, list.get(position));
                }
            }
        });
        // Reads the monitorPositionName field directly rather than through a getter.
        holderHelper.setText(R.id.item_video_list_name, list.get(position).monitorPositionName);
    }
}
