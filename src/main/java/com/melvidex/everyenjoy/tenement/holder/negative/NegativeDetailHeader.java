/*
 * Header that shows one fixed text, given at construction, in the detail content view on every
 * bind.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class NegativeDetailHeader extends CustomPeakHolder {

    /**
     * Kept for the holder's lifetime; showing different text needs a new header.
     */
    private String content;

    public NegativeDetailHeader(View itemView, String content) {
        super(itemView);
        this.content = content;
    }

    @Override
    public void initView(int position, Context context) {
        holderHelper.setText(R.id.header_negative_detail_content, content);
    }
}
