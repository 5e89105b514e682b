/*
 * Binds one course video row: it shows the title, shows a test button when the video has an open
 * paper, and shows a play marker when a saved value exists for this user and video. A click on the
 * row goes to the item listener, while the test button starts ClassTestActivity directly with the
 * video id.
 */
package com.melvidex.everyenjoy.tenement.holder.learn;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassTestActivity;
import com.melvidex.everyenjoy.tenement.model.learn.ClassVideo;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ClassVideoHolder extends CustomHolder<ClassVideo> {
    public ClassVideoHolder(Context context, List<ClassVideo> data, int itemID) {
        super(context, data, itemID);
    }

    @Override
    public void initView(final int position, final List<ClassVideo> data, final Context context) {
        super.initView(position, data, context);
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));

        // The test button shows only if all three hold, e.g. paperId 5, state 1, finishState 0;
        // with finishState 2 or paperId 0 it is hidden.
        holderHelper.setVisibility(R.id.item_class_video_test, data.get(position).paperId > 0 && data.get(position).state == 1 && data.get(position).finishState != 2 ? View.VISIBLE: View.GONE);
        // This click goes straight to ClassTestActivity and does not pass through the item
        // listener.
        holderHelper.getView(R.id.item_class_video_test).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassTestActivity.class);
                intent.putExtra("videoId", data.get(position).id);
                context.startActivity(intent);
            }
        }));
        // The key joins the stored userId and the video id, e.g. user 12 and video 34 read
        // "12_34"; a stored value above 0 shows the marker.
        holderHelper.setVisibility(R.id.item_class_video_play,
                PreferenceUtil.readLong(PreferenceUtil.readInt("userId") + "_" + data.get(position).id) > 0 ? View.VISIBLE: View.GONE);
        holderHelper.setText(R.id.item_class_video_name, data.get(position).title);
    }
}
