/*
 * Supplies the adapter with a FeeTipHolder for each body row, passing the item list and the index
 * it receives straight through as the holder's item id.
 */
package com.melvidex.everyenjoy.tenement.holder.fee;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.fee.FeeTip;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class FeeTipListener extends DefaultAdapterViewListener<FeeTip> {
    @Override
    public CustomHolder getBodyHolder(Context ctx, List<FeeTip> mDatas, int index) {
        return new FeeTipHolder(ctx, mDatas, index);
    }
}
