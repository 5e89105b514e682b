/*
 * Supplies the body rows for a work-order or repair detail list. Each getBodyHolder call inflates
 * the given layout and wraps it in a RepairDetailHolder that shares the list data and forwards
 * item clicks to the listener given at construction.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * description：维修管理展示界面（工单详情、报修详情）
 */
public class RepairDetailViewListener extends DefaultAdapterViewListener<WorkOrderBean.ListBean> {

    private OnToolsItemClickListener<WorkOrderBean.ListBean> listener;
    private ViewGroup viewGroup;

    public RepairDetailViewListener(OnToolsItemClickListener<WorkOrderBean.ListBean> listener, ViewGroup viewGroup) {
        this.listener = listener;
        this.viewGroup = viewGroup;
    }


    @Override
    public CustomHolder getBodyHolder(Context context, List<WorkOrderBean.ListBean> mDatas, int layoutId) {

        // Inflating against viewGroup with attachToRoot false gives the row that parent's layout
        // parameters while leaving attachment to the list.
        RepairDetailHolder repairsDetailHolder = new RepairDetailHolder(context, mDatas, LayoutInflater.from(context)
                .inflate(layoutId, viewGroup, false));
        repairsDetailHolder.setOnTOnToolsItemClickListener(listener);
        return repairsDetailHolder;
    }
}
