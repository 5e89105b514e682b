/*
 * Binds one service grid cell: a name, an icon, an optional red dot, and a click that reports the
 * position and model to the listener set on the holder. Name and icon come from the model's label
 * and image URL when present. Otherwise they come from AppConstant arrays indexed by the model's
 * number, with generic defaults when the number is past the array end. ShortCutEditHolder builds
 * on this binding.
 */
package com.melvidex.everyenjoy.tenement.holder.service;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.ServiceModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ServiceHolder<T extends ServiceModel> extends CustomHolder<T> {

    public ServiceHolder(Context context, List<T> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<T> datas, Context mContext) {
        // A new click handler is set on each bind, so it captures the current position and list.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, datas.get(position));
                }
            }
        });
        String title = datas.get(position).getLabel();
        // Example: an empty label with number 3 takes serviceNameResIds[3] if that array has more
        // than three entries; otherwise label_service_normal is shown.
        if (StringUtils.isEmpty(title)) {
            int resId = R.string.label_service_normal;
            if (datas.get(position).getNumber() < AppConstant.serviceNameResIds.length) {
                resId = AppConstant.serviceNameResIds[datas.get(position).getNumber()];
            }
            holderHelper.setText(R.id.item_service_grid_name, resId);
        } else {
            holderHelper.setText(R.id.item_service_grid_name, title);
        }
        String iconUrl = datas.get(position).getImageUrl();
        // Same fallback for the icon: a drawable from serviceImageResIds by number, or icon_app
        // past the array end; a non-empty URL is loaded instead.
        if (StringUtils.isEmpty(iconUrl)) {
            int resId = R.drawable.icon_app;
            if (datas.get(position).getNumber() < AppConstant.serviceImageResIds.length) {
                resId = AppConstant.serviceImageResIds[datas.get(position).getNumber()];
            }
            GlideLoadUtils.getInstance().glideLoad(mContext, resId, (ImageView) holderHelper.getView(R.id.item_service_grid_icon));
        } else {
            GlideLoadUtils.getInstance().glideLoad(mContext, iconUrl, (ImageView) holderHelper.getView(R.id.item_service_grid_icon));
        }
        // Only numbers 11 and 12 can show the red dot, driven by the "newPraise" and "newReview"
        // preference flags. Every other cell hides it, and the visibility is set on each bind
        // either way.
        boolean visibility = false;
        if (datas.get(position).getNumber() == 11) {
            visibility = PreferenceUtil.readBoolean("newPraise");
        } else if (datas.get(position).getNumber() == 12) {
            visibility = PreferenceUtil.readBoolean("newReview");
        }
        holderHelper.setVisibility(R.id.item_service_grid_red, visibility ? View.VISIBLE : View.GONE);
    }
}
