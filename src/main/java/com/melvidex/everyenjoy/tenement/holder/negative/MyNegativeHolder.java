/*
 * Row for the current user's own negative feedback: after the base binding it replaces the staff
 * name with the stored user.name preference and forces the detail button visible.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.negative.Negative;

import java.util.List;

public class MyNegativeHolder extends NegativeHolder {

    public MyNegativeHolder(Context context, List<Negative> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<Negative> data, final Context context) {
        super.initView(position, data, context);
        holderHelper.setText(R.id.item_negative_staff, PreferenceUtil.readString("user.name"));
        // Shown even when there is no explanation, so the base 解释 label appears for items that
        // still need one.
        holderHelper.setVisibility(R.id.item_negative_detail, View.VISIBLE);
    }
}
