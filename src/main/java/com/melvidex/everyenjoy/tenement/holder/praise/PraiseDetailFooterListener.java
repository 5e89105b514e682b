/*
 * Creates PraiseDetailFooter holders for a reply list and reports how many replies it holds.
 * Holders are bound to the list given at construction and to the item_praise_reply layout, not to
 * the lists and className the adapter passes. So the reply rows follow this listener's own data.
 */
package com.melvidex.everyenjoy.tenement.holder.praise;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseReplyModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * @Description: 表扬-回复列表
 */
public class PraiseDetailFooterListener extends DefaultAdapterViewListener<PraiseReplyModel> {

    /**
     * Reply list handed to every holder this listener creates; getCount reads its size.
     */
    private List<PraiseReplyModel> data;
    private OnToolsItemClickListener<PraiseReplyModel> listener;

    public PraiseDetailFooterListener(OnToolsItemClickListener<PraiseReplyModel> listener, List<PraiseReplyModel> data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<PraiseReplyModel> lists, int className) {
        // The lists and className parameters are ignored in favour of the stored list and a fixed
        // layout.
        PraiseDetailFooter complainDetailFooter = new PraiseDetailFooter(context, data, R.layout.item_praise_reply);
        complainDetailFooter.setOnTOnToolsItemClickListener(listener);
        return complainDetailFooter;
    }

    public int getCount() {
        // A null list counts as 0 replies.
        return data == null ? 0 : data.size();
    }
}
