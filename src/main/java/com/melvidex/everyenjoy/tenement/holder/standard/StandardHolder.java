/*
 * Binds one row of a standard list with its name, an optional check icon and a detail button. A
 * row tap only forwards the item to the click listener, while the detail button opens
 * StandardDetailActivity itself. The checkAble flag, fixed at construction, decides whether the
 * check icon appears and whether the detail screen may be worked on.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardDetailActivity;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class StandardHolder extends CustomHolder<StandardModel> {

    /**
     * False when built through the three-argument constructor.
     */
    private boolean checkAble;

    public StandardHolder(Context context, List<StandardModel> list, int itemLayout) {
        this(context, list, itemLayout, false);
    }

    public StandardHolder(Context context, List<StandardModel> list, int itemLayout, boolean checkAble) {
        super(context, list, itemLayout);
        this.checkAble = checkAble;
    }

    @Override
    public void initView(int position, List<StandardModel> data, Context context) {
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, data.get(position));
            }
        });
        holderHelper.setVisibility(R.id.item_standard_check, checkAble ? View.VISIBLE : View.GONE);
        // The checked icon shows only when the item is checked and the list is checkable;
        // otherwise the default icon is set.
        holderHelper.setImageResource(R.id.item_standard_check, data.get(position).checked && checkAble ? R.drawable.icon_short_checked : R.drawable.icon_short_default);
        holderHelper.setText(R.id.item_standard_name, data.get(position).name);
        holderHelper.getView(R.id.item_standard_detail).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Sends the model's id, whereas StandardDoHolder sends patrolStandard under the same
            // key; canDo is true only in non-checkable lists.
            bundle.putString("standardId", String.valueOf(data.get(position).id));
            bundle.putBoolean("canDo", !checkAble);
            Intent intent = new Intent(context, StandardDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }
}
