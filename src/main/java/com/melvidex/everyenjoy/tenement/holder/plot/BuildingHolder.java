/*
 * Shows one building row as its house name and unit name joined by a hyphen. No click listener is
 * set on these rows.
 */
package com.melvidex.everyenjoy.tenement.holder.plot;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.building.BuildingModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * @Description: 楼栋列表 BuildingHolder
 */
public class BuildingHolder extends CustomHolder<BuildingModel> {

    public BuildingHolder(Context context, List<BuildingModel> lists, int className) {
        super(context, lists, className);
    }

    @Override
    public void initView(final int position, final List<BuildingModel> data, Context context) {
        // For houseName "3" and unitName "2", the row reads "3-2". A null part shows as "null"
        // through string concatenation.
        holderHelper.setText(R.id.item_building_name, data.get(position).houseName + "-" + data.get(position).unitName);
    }
}
