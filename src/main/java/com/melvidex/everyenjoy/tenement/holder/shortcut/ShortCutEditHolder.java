/*
 * Service cell for the shortcut editing screen. It reuses ServiceHolder for name, icon and click,
 * then hides the red dot and shows a check icon whose image reflects the model's selected state.
 */
package com.melvidex.everyenjoy.tenement.holder.shortcut;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.holder.service.ServiceHolder;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutEditModel;

import java.util.List;

public class ShortCutEditHolder extends ServiceHolder<ShortCutEditModel> {

    public ShortCutEditHolder(Context context, List<ShortCutEditModel> nearbyAdvertyBeanList, int itemID) {
        super(context, nearbyAdvertyBeanList, itemID);
    }

    @Override
    public void initView(final int position, final List<ShortCutEditModel> datas, final Context mContext) {
        // The parent binding must run first, because it sets the red dot from preferences and the
        // next line has to override that with GONE.
        super.initView(position, datas, mContext);
        holderHelper.setVisibility(R.id.item_service_grid_red, View.GONE);
        holderHelper.setVisibility(R.id.item_service_grid_icon_check, View.VISIBLE);
        // Selected models get icon_short_checked and others icon_short_default; this is reloaded
        // on each bind, so the mark follows the model's current state.
        GlideLoadUtils.getInstance()
                .glideLoad(mContext, datas.get(position).isSelected() ? R.drawable.icon_short_checked
                                : R.drawable.icon_short_default,
                        (ImageView) holderHelper.getView(R.id.item_service_grid_icon_check));
    }
}
