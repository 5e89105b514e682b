/*
 * Creates a NewHomeHolder for each body row of a DefaultAdapter and passes on the sales flag, the
 * auto-rank setting and the click listener it was built with.
 */
package com.melvidex.everyenjoy.tenement.holder.home;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.home.RankingBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class NewHomeViewListener extends DefaultAdapterViewListener<RankingBean> {

    private OnToolsItemClickListener<RankingBean> listener;
    /**
     * Read each time a holder is created, so setAutoRank should be called before the adapter makes
     * its rows; holders made earlier keep the old value.
     */
    private boolean autoRank = false;
    private boolean isSale;

    public NewHomeViewListener(OnToolsItemClickListener<RankingBean> listener, boolean isSale) {
        this.listener = listener;
        this.isSale = isSale;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<RankingBean> datas, int layoutId) {
        NewHomeHolder holder = new NewHomeHolder(context, datas, layoutId, isSale);
        holder.setAutoRank(autoRank);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

    /**
     * 设置是否按列表位置决定排名
     */
    public NewHomeViewListener setAutoRank(boolean autoRank) {
        this.autoRank = autoRank;
        return this;
    }
}
