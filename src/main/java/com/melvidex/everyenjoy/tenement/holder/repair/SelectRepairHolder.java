/*
 * Extends the general repair list row with two touch targets. The row body opens the repair detail
 * screen for that repair. A check area, shown only when checking is allowed, reports the row to
 * the item-click listener. The check icon mirrors the model's isCheck flag, so selection state
 * lives in the data list and is redrawn on each bind.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.model.repairs.SelectRepairModel;

import java.util.List;

public class SelectRepairHolder extends GeneralRepairListHolder<SelectRepairModel> {

    private boolean checkAble;

    public SelectRepairHolder(Context context, List<SelectRepairModel> mDatas, int layoutId, boolean checkAble) {
        super(context, mDatas, layoutId);
        this.checkAble = checkAble;
    }

    @Override
    public void initView(final int position, final List<SelectRepairModel> data, final Context context) {
        super.initView(position, data, context);
        // Any click the superclass set on the whole row is cleared, so only the two areas below
        // respond.
        itemView.setOnClickListener(null);
        holderHelper.getView(R.id.item_repair_search_body_layout).setOnClickListener(new ClickProxy(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the repair id of this row and isNoShow set to true.
                bundle.putInt("key.tenement.repair.id", data.get(position).getId());  //传递维修ID
                bundle.putBoolean("isNoShow", true);
                Intent intent = new Intent(context, NewRepairsDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }));

        holderHelper.setVisibility(R.id.item_repair_search_check_layout, checkAble ? View.VISIBLE : View.GONE);
        holderHelper.getView(R.id.item_repair_search_check_layout).setOnClickListener(new ClickProxy(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkAble is tested here as well as in the visibility, so a hidden check area
                // never forwards a click.
                if (listener != null && checkAble)
                    listener.onItemClick(position, data.get(position));
            }
        }));

        holderHelper.setImageResource(R.id.item_repair_search_check, data.get(position).isCheck ? R.drawable
                .icon_short_checked : R.drawable.icon_short_default);
    }

}
