/*
 * Footer for the return screen whose only behaviour is passing taps on its confirm button to the
 * click listener supplied by the creator.
 */
package com.melvidex.everyenjoy.tenement.holder.lend;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class LendReturnFooter extends CustomPeakHolder {

    private View.OnClickListener clickListener;

    public LendReturnFooter(Context context, View footer, View.OnClickListener clickListener) {
        super(footer);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);

        // The handler is attached, wrapped in ClickProxy, each time the footer is bound.
        holderHelper.getView(R.id.footer_lend_return_confirm).setOnClickListener(new ClickProxy(clickListener));
    }

}
