/*
 * Binds a negative-feedback row as the base row does, then relabels its detail button for review
 * and shows or hides the button's layout by a fixed state.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.negative.Negative;

import java.util.List;

public class CheckNegativeHolder extends NegativeHolder {

    private int state;

    public CheckNegativeHolder(Context context, List<Negative> lists, int itemID, int state) {
        super(context, lists, itemID);
        this.state = state;
    }

    @Override
    public void initView(final int position, final List<Negative> data, final Context context) {
        super.initView(position, data, context);
        holderHelper.setText(R.id.item_negative_detail, "审核");
        // Runs after super.initView, so it replaces the base text; any state other than 1 hides
        // the layout.
        holderHelper.setVisibility(R.id.item_negative_detail_layout, state == 1 ? View.VISIBLE : View.GONE);
    }
}
