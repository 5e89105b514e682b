/*
 * Creates the body rows of the offline repair list. Each request inflates the item layout against
 * the stored parent and wraps it in an OfflineListHolder that carries the click listener given at
 * construction.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * @ClassName: OfflineListViewListener
 */
public class OfflineListViewListener extends DefaultAdapterViewListener<OfflineListBean> {

    private OnToolsItemClickListener<OfflineListBean> listener;
    /**
     * The parent supplies layout parameters when inflating. The false flag keeps the new view from
     * being attached to it.
     */
    private ViewGroup viewGroup;

    public OfflineListViewListener(OnToolsItemClickListener<OfflineListBean> listener, ViewGroup viewGroup) {
        this.listener = listener;
        this.viewGroup = viewGroup;
    }

    @Override
    public CustomHolder getBodyHolder(Context context,
                                      List<OfflineListBean> lists, int itemID) {


        OfflineListHolder holder = new OfflineListHolder(context, lists, LayoutInflater.from(context).inflate(itemID, viewGroup, false));
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
