/*
 * Binds one video reply row: it shows the reply text and its creation time formatted as yyyy-MM-dd
 * HH:mm:ss, and sends a tap on the whole row to the click listener with the row's position and
 * reply. VideoCommentViewListener creates each instance and installs that listener.
 */
package com.melvidex.everyenjoy.tenement.activity.learn.adapter;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.video.VideoDetailResult;
import com.jeek.calendar.utils.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class VideoCommentHolder extends CustomHolder<VideoDetailResult.ReplyBean> {

    public VideoCommentHolder(Context context, List<VideoDetailResult.ReplyBean> lists, View itemView) {
        super(lists, itemView);
    }

    @Override
    public void initView(final int position, final List<VideoDetailResult.ReplyBean> data, Context context) {
        super.initView(position, data, context);
        final VideoDetailResult.ReplyBean bean = data.get(position);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener is set, taps are ignored instead of failing.
                if(listener != null){
                    listener.onItemClick(position, bean);
                }
            }
        });

        holderHelper.setText(R.id.tv_content, bean.getContent());
        holderHelper.setText(R.id.tv_time, DateUtils.timeStamp2Date(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

    }
}
