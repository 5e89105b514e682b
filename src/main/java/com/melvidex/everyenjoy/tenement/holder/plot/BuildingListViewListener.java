/*
 * Creates a BuildingHolder for each body row. It takes no click listener, so building rows have no
 * tap handling.
 */
package com.melvidex.everyenjoy.tenement.holder.plot;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.building.BuildingModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

/**
 * @Description: 楼栋
 */
public class BuildingListViewListener extends DefaultAdapterViewListener<BuildingModel> {

    @Override
    public CustomHolder getBodyHolder(Context context, List<BuildingModel> lists, int className) {
        return new BuildingHolder(context, lists, className);
    }
}
