/*
 * Binds one activity row: image, name, participant count, place, sign-up deadline and an expired
 * badge. Clicking the row sends the position and its model to the listener set on the holder.
 */
package com.melvidex.everyenjoy.tenement.holder.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.ActivityModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ActivityHolder extends CustomHolder<ActivityModel> {

    public ActivityHolder(Context context, List<ActivityModel> data, int viewID) {
        super(context, data, viewID);
    }

    @Override
    public void initView(int position, List<ActivityModel> data, Context context) {
        // The listener is read when the click happens, so a null listener simply ignores clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        // Only the first row gets a top padding of qb_px_60, which puts space above the list; all
        // other rows get 0.
        holderHelper.getView(R.id.item_activity_parent).setPadding(0,
                position == 0 ?
                        context.getResources().getDimensionPixelSize(R.dimen.qb_px_60) : 0, 0, 0);
        GlideLoadUtils.getInstance().glideLoad(context, data.get(position).image,
                (ImageView) holderHelper.getView(R.id.item_activity_image));
        holderHelper.setText(R.id.item_activity_label, data.get(position).name);
        holderHelper.setText(R.id.item_activity_label_join, "参与人数：" + data.get(position).joinNum);
        // The name fills both the label and the name views.
        holderHelper.setText(R.id.item_activity_name, data.get(position).name);
        holderHelper.setText(R.id.item_activity_address, "地址：" + data.get(position).place);
        holderHelper.setText(R.id.item_activity_end, "报名截止：" + data.get(position).closeTime);
        // The expired badge shows only when expire equals 1; any other value hides it.
        holderHelper.setVisibility(R.id.item_activity_image_expire, 1 == data.get(position).expire ? View.VISIBLE : View.GONE);
    }
}
