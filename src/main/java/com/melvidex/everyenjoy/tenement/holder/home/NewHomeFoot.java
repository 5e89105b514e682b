/*
 * Shows a vertical list of ranking rows at the foot of the home list. The holder keeps one list of
 * RankingBean that the inner adapter is built around, and setData refills it. initView builds the
 * inner RecyclerView and adapter on the first bind and only redraws on later binds. Row taps go to
 * the listener given at construction, passed through a sales-mode NewHomeViewListener.
 */
package com.melvidex.everyenjoy.tenement.holder.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.home.RankingBean;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFoot extends CustomPeakHolder {

    /**
     * The adapter is built around this same list object, so it must be refilled in place rather
     * than replaced.
     */
    private List<RankingBean> list = new ArrayList<>();
    private DefaultAdapter<RankingBean> mAdapter;
    private OnToolsItemClickListener<RankingBean> listener;

    public NewHomeFoot(Context context, View itemView, OnToolsItemClickListener<RankingBean> listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);
        if (mAdapter == null) {
            RecyclerView recyclerView = holderHelper.getView(R.id.rv_sale_ranking);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // true selects sales mode, so rows show the sales label and sale amount; auto rank
            // stays off, so rank text comes from each bean.
            mAdapter = new DefaultAdapter<>(context, list, R.layout.item_home_ranking, new NewHomeViewListener(listener, true));
            recyclerView.setAdapter(mAdapter);
        } else {
            // Later binds reuse the adapter and only redraw, which shows rows given to setData
            // since the last bind.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setData(List<RankingBean> data) {
        // The rows are copied into the list that the adapter is built from, so the adapter sees them.
        // The adapter is notified only once it exists.
        list.clear();
        if (data != null) list.addAll(data);
        if (null != mAdapter) mAdapter.notifyDataSetChanged();
    }

}
