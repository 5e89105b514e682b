/*
 * Adapter view factory for option rows. It attaches the same question click listener to each
 * StandardOptionHolder it creates.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.question;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.question.StandardQuestion;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class StandardOptionListener extends DefaultAdapterViewListener<StandardQuestion> {

    /**
     * Public field, read when each holder is created, so reassigning it affects only later
     * holders.
     */
    public OnToolsItemClickListener<StandardQuestion> listener;

    public StandardOptionListener(OnToolsItemClickListener<StandardQuestion> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<StandardQuestion> data, int layoutId) {
        // The layoutId passed in is ignored; option rows always inflate item_standard_option.
        StandardOptionHolder holder = new StandardOptionHolder(context, data, R.layout.item_standard_option);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
