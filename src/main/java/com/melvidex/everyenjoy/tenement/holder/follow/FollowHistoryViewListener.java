/*
 * Builds FollowHistoryHolder rows by inflating the item layout itself, and wires every holder to
 * the one click listener given to the constructor.
 */
package com.melvidex.everyenjoy.tenement.holder.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class FollowHistoryViewListener extends DefaultAdapterViewListener<FollowHistoryModel> {
    private OnToolsItemClickListener<FollowHistoryModel> listener;
    private ViewGroup viewGroup;

    public FollowHistoryViewListener(OnToolsItemClickListener<FollowHistoryModel> listener, ViewGroup viewGroup) {
        this.listener = listener;
        this.viewGroup = viewGroup;
    }

    @Override
    public CustomHolder getBodyHolder(Context ctx, List<FollowHistoryModel> mDatas, int index) {
        // index is used as the layout resource id. Inflating against viewGroup with attachToRoot
        // false lets the parent supply layout params while leaving the attaching to the adapter.
        FollowHistoryHolder followHistoryHolder = new FollowHistoryHolder(ctx, mDatas, LayoutInflater.from(ctx).inflate(index, viewGroup, false));
        followHistoryHolder.setOnTOnToolsItemClickListener(listener);
        return followHistoryHolder;
    }
}
