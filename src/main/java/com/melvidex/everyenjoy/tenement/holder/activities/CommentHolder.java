/*
 * Binds one activity comment row: nickname, text, relative date, avatar and an optional attached
 * image. Taps on the image are sent to an OnItemChildClickListener given at construction.
 */
package com.melvidex.everyenjoy.tenement.holder.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.activities.ActivityComment;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class CommentHolder extends CustomHolder<ActivityComment> {

    /**
     * May be null, in which case image taps do nothing.
     */
    private OnItemChildClickListener mListener;

    public CommentHolder(Context context, List<ActivityComment> models, int layoutId, OnItemChildClickListener listener) {
        super(context, models, layoutId);

        mListener = listener;
    }

    @Override
    public void initView(int position, List<ActivityComment> data, Context context) {
        super.initView(position, data, context);
        holderHelper.setText(R.id.item_activity_comment_nick, data.get(position).nickName);
        holderHelper.setText(R.id.item_activity_comment_content, data.get(position).comments);
        // commentsTime is parsed as a long before DateUtils formats it, so it must hold digits
        // only.
        holderHelper.setText(R.id.item_activity_comment_date, DateUtils.getTopicTimeStr(Long.parseLong(data.get(position).commentsTime)));
        // An empty or null avatarUri loads the bundled default avatar instead of a remote image.
        if (TextUtils.isEmpty(data.get(position).avatarUri)) {
            GlideLoadUtils.getInstance().glideLoad(context, R.drawable.icon_default_avatar,
                    (ImageView) holderHelper.getView(R.id.item_activity_comment_avatar));
        } else {
            GlideLoadUtils.getInstance().glideLoad(context, data.get(position).avatarUri,
                    (CircleImageView)holderHelper.getView(R.id.item_activity_comment_avatar));
        }
        // The image view is hidden when there is no attachment and shown again otherwise, so a
        // recycled row never keeps the previous visibility.
        if (TextUtils.isEmpty(data.get(position).commentsFiles)) {
            holderHelper.setVisibility(R.id.item_activity_comment_image, View.GONE);
        } else {
            holderHelper.setVisibility(R.id.item_activity_comment_image, View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(context, data.get(position).commentsFiles,
                    (ImageView) holderHelper.getView(R.id.item_activity_comment_image));
        }
        // The click handler is attached even when the image is hidden, and it sends the comment at
        // the row's bound position.
        holderHelper.getView(R.id.item_activity_comment_image).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onImageClick(data.get(position));
            }
        });
    }

    /**
     * Row callbacks for a whole item or its image. In this holder only onImageClick is called.
     */
    public interface OnItemChildClickListener {
        void onItemClick(ActivityComment activityComment);
        void onImageClick(ActivityComment activityComment);
    }
}
