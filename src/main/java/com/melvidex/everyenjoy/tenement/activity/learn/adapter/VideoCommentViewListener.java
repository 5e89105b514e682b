/*
 * Acts as the view factory for the video reply list: for every body row it inflates the given
 * layout and wraps it in a VideoCommentHolder. Each holder gets the same click listener that was
 * passed in at construction.
 */
package com.melvidex.everyenjoy.tenement.activity.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvidex.everyenjoy.tenement.model.video.VideoDetailResult;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class VideoCommentViewListener extends DefaultAdapterViewListener<VideoDetailResult.ReplyBean> {

    private ViewGroup viewGroup;
    private OnToolsItemClickListener<VideoDetailResult.ReplyBean> listener;

    public VideoCommentViewListener(OnToolsItemClickListener<VideoDetailResult.ReplyBean> listener, ViewGroup viewGroup) {
        this.listener = listener;
        this.viewGroup = viewGroup;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<VideoDetailResult.ReplyBean> lists, int bodyLayoutId) {
        // The view is inflated against the stored parent to get its layout parameters but is not
        // attached, so the list attaches it.
        VideoCommentHolder holder = new VideoCommentHolder(mContext, lists, LayoutInflater.from(mContext).inflate(bodyLayoutId, viewGroup, false));
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
