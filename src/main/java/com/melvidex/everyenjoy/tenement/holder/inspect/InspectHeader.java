/*
 * Header holder that wraps a view the caller already inflated and shows one fixed text in it.
 */
package com.melvidex.everyenjoy.tenement.holder.inspect;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class InspectHeader extends CustomPeakHolder {
    private String content;

    public InspectHeader(View itemView, String mContent) {
        super(itemView);
        content = mContent;
    }

    @Override
    public void initView(int position, Context context) {
        // The text is the same at every position; it is only changed by creating a new header.
        holderHelper.setText(R.id.header_inspect_detail_content, content);
    }
}
