/*
 * Creates a FeeHolder for each body row of the signing list, giving every holder the same
 * FragmentManager, status and click listener that were passed once to the constructor.
 */
package com.melvidex.everyenjoy.tenement.holder.fee;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.tenement.model.fee.FeeUser;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * 签约列表listener
 */
public class FeeViewListener extends DefaultAdapterViewListener<FeeUser> {
    private FragmentManager manager;
    private int status;
    private OnToolsItemClickListener<FeeUser> listener;

    public FeeViewListener(OnToolsItemClickListener<FeeUser> listener, FragmentManager manager, int status) {
        super();
        this.manager = manager;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context ctx, List<FeeUser> mDatas, int index) {
        FeeHolder feeHolder = new FeeHolder(ctx, mDatas, index, manager, status);
        // The listener is attached after construction, so every holder this creates reports its
        // clicks to the one shared listener.
        feeHolder.setOnTOnToolsItemClickListener(listener);
        return feeHolder;
    }
}
