/*
 * Binds one maintenance type as a choosable label whose colours flip with its chosen state. A tap
 * only forwards the position and item to the click listener; this holder never changes the chosen
 * flag itself.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class StandardRepairHolder extends CustomHolder<Maintaintypes.ListBean> {

    public StandardRepairHolder(Context context, List<Maintaintypes.ListBean> list, int itemLayout) {
        super(context, list, itemLayout);
    }

    @Override
    public void initView(int position, List<Maintaintypes.ListBean> data, Context context) {
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));

        holderHelper.setText(R.id.item_standard_choose_label, data.get(position).getName());

        // Chosen labels get a primary-colour background with white text and the rest a white
        // background with primary-colour text; both colours are set on every bind so a reused row
        // never keeps the previous item's look.
        holderHelper.getView(R.id.item_standard_choose_label).setBackgroundColor(ContextCompat.getColor(context,
                data.get(position).isChoose() ? R.color.colorPrimary : android.R.color.white));
        ((TextView)holderHelper.getView(R.id.item_standard_choose_label)).setTextColor(ContextCompat.getColor(context,
                data.get(position).isChoose() ? android.R.color.white : R.color.colorPrimary));
    }
}
