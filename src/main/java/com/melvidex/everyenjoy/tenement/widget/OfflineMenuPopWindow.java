/*
 * Offline variant of MenuPopWindow that passes false as the base constructor's seventh argument
 * and supplies its own menu rows.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.app.Activity;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class OfflineMenuPopWindow extends MenuPopWindow {

    public OfflineMenuPopWindow(Activity activity, OnToolsItemClickListener<String> listener, int state, boolean normalAble, int maintainTypeId, boolean sendBackAble, int property) {
        super(activity, listener, state, normalAble, maintainTypeId, sendBackAble, false, property);
    }

    @Override
    protected void addData(int state) {
        // Ignores state and adds two fixed string-resource titles to the inherited titles list.
        titles.add(activity.getString(R.string.menu_label_6));
        titles.add(activity.getString(R.string.menu_label_offline_1));
    }

}
