/*
 * Creates the RepairTypeHolder for each body row of the repair type list and gives it the listener
 * passed in. Taps on any of those rows reach that one listener with the row's position and
 * RepairTypeModel.
 */
package com.melvidex.everyenjoy.tenement.holder.repairtype;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class RepairTypeListener extends DefaultAdapterViewListener<RepairTypeModel> {

    private OnToolsItemClickListener<RepairTypeModel> listener;

    public RepairTypeListener(OnToolsItemClickListener<RepairTypeModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<RepairTypeModel> lists, int itemID) {
        // A fresh holder is built on every call, and nothing is cached here.
        RepairTypeHolder holder = new RepairTypeHolder(context, lists, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
