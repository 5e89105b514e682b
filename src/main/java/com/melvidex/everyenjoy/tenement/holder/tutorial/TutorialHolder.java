/*
 * Binds a tutorial row: the title, a time line built from the update or creation timestamp, and a
 * click that passes the position and tutorial to the holder's listener when one is set.
 */
package com.melvidex.everyenjoy.tenement.holder.tutorial;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.tutorial.Tutorial;
import com.jeek.calendar.utils.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class TutorialHolder extends CustomHolder<Tutorial> {

    public TutorialHolder(Context context, List<Tutorial> list, int id) {
        super(context, list, id);
    }

    @Override
    public void initView(final int position, final List<Tutorial> list, Context context) {
        super.initView(position, list, context);
        // The listener is read inside the click, so a listener set after binding still receives
        // clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TutorialHolder.this.listener != null) {
                    TutorialHolder.this.listener.onItemClick(position, list.get(position));
                }
            }
        });

        Tutorial tutorial = list.get(position);
        holderHelper.setText(R.id.item_tutorial_label, tutorial.title);

        // An updateTime of 0 falls back to createTime; any non-zero updateTime is shown instead of
        // the creation time.
        long time = tutorial.updateTime == 0 ? tutorial.createTime : tutorial.updateTime;
        String updateTime = DateUtils.timeStamp2Date(time, "");
        // The version_update_time string is a format pattern that takes the converted date as its
        // only argument.
        holderHelper.setText(R.id.item_tutorial_time, String.format(context.getString(R.string.version_update_time), updateTime));
    }
}
