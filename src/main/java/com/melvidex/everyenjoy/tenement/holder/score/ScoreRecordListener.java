/*
 * Adapter view listener that builds a ScoreRecordHolder for each body row and hands it the click
 * listener given at construction, so taps on score rows reach the caller.
 */
package com.melvidex.everyenjoy.tenement.holder.score;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.score.ScoreRecordBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class ScoreRecordListener extends DefaultAdapterViewListener<ScoreRecordBean> {

    /**
     * Shared by every holder this listener creates, so one callback serves all rows.
     */
    private final OnToolsItemClickListener<ScoreRecordBean> listener;

    public ScoreRecordListener(OnToolsItemClickListener<ScoreRecordBean> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<ScoreRecordBean> datas, int itemID) {
        ScoreRecordHolder holder = new ScoreRecordHolder(mContext, datas, itemID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
