/*
 * Footer row of the monthly repair list. It turns taps on its qualified and unqualified buttons
 * into a state code, then asks the owning activity to post. While the activity's submit flag is
 * set, taps are ignored, and the activity reads the chosen code back through getState.
 */
package com.melvidex.everyenjoy.tenement.holder.repair.month;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairActivity;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class MonthRepairFooter extends CustomPeakHolder implements View.OnClickListener {

    private MonthRepairActivity activity;
    private int state;

    public MonthRepairFooter(MonthRepairActivity activity, View itemView) {
        super(itemView);
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);
        this.holderHelper.getView(R.id.footer_month_repair_qualified).setOnClickListener(new ClickProxy(this));
        this.holderHelper.getView(R.id.footer_month_repair_unqualified).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        // While submit is true a tap changes nothing: state keeps its last value and onPost is not
        // called.
        if (activity.submit) return;
        switch (v.getId()) {
            case R.id.footer_month_repair_qualified:
                // 1 means qualified and 2 means unqualified; getState returns 0 until either
                // button is tapped.
                state = 1;
                break;
            case R.id.footer_month_repair_unqualified:
                state = 2;
                break;
        }
        activity.onPost();
    }

    public int getState() {
        return state;
    }
}
