/*
 * Binds one shortcut grid cell, using the model's type to choose where its name and icon come
 * from. Type 0 uses the shortcut arrays in AppConstant indexed by number. Type 1 uses the model's
 * label and image URL, with the service arrays as fallback. Type 2 reads label and URL from a
 * NetShortCut. Clicks report the position and model to the listener set by ShortCutViewListener,
 * and any other type binds only the click handler.
 */
package com.melvidex.everyenjoy.tenement.holder.shortcut;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.shortcut.NetShortCut;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutModel;
import com.bumptech.glide.Glide;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ShortCutHolder extends CustomHolder<ShortCutModel> {

    public ShortCutHolder(Context context, List<ShortCutModel> nearbyAdvertyBeanList, int itemID) {
        super(context, nearbyAdvertyBeanList, itemID);
    }

    @Override
    public void initView(final int position, final List<ShortCutModel> datas, Context mContext) {
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, datas.get(position));
            }
        });
        // Built-in shortcut: name and icon both come from arrays by number. For example, number 2
        // uses shortCutNameResIds[2] and shortCutImageResIds[2] when each array has more than two
        // entries, and label_service_normal and icon_app otherwise.
        if (datas.get(position).getType() == 0) {
            int resId = R.string.label_service_normal;
            if (datas.get(position).getNumber() < AppConstant.shortCutNameResIds.length) {
                resId = AppConstant.shortCutNameResIds[datas.get(position).getNumber()];
            }
            holderHelper.setText(R.id.item_service_grid_name, resId);
            int iconResId = R.drawable.icon_app;
            if (datas.get(position).getNumber() < AppConstant.shortCutImageResIds.length) {
                iconResId = AppConstant.shortCutImageResIds[datas.get(position).getNumber()];
            }
            Glide.with(mContext).load(iconResId).into((ImageView) holderHelper.getView(R.id.item_service_grid_icon));
        } else if (1 == datas.get(position).getType()) {
            String title = datas.get(position).getLabel();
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
            if (StringUtils.isEmpty(iconUrl)) {
                int resId = R.drawable.icon_app;
                if (datas.get(position).getNumber() < AppConstant.serviceImageResIds.length) {
                    resId = AppConstant.serviceImageResIds[datas.get(position).getNumber()];
                }
                Glide.with(mContext).load(resId).into((ImageView) holderHelper.getView(R.id.item_service_grid_icon));
            } else {
                Glide.with(mContext).load(iconUrl).into((ImageView) holderHelper.getView(R.id.item_service_grid_icon));
            }
        } else if (2 == datas.get(position).getType()) {
            // A type 2 model that is not a NetShortCut sets no name or icon here, so both are left
            // as they were.
            if (datas.get(position) instanceof NetShortCut) {
                holderHelper.setText(R.id.item_service_grid_name, ((NetShortCut) datas.get(position)).getLabel());
                // Loaded through GlideLoadUtils, while the other branches call Glide directly.
                GlideLoadUtils.getInstance().glideLoad(mContext, ((NetShortCut) datas.get(position)).getImageUrl(),
                        (ImageView) holderHelper.getView(R.id.item_service_grid_icon));
            }
        }
    }
}
