/*
 * Binds one FeeTip to a row: its creation time as a formatted date, and a message chosen from the
 * tip's contact value, shown in an enlargeable text view.
 */
package com.melvidex.everyenjoy.tenement.holder.fee;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.model.fee.FeeTip;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.melvidex.everyenjoy.tenement.widget.enlarge.EnlargeTextView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 暖心话
 */
public class FeeTipHolder extends CustomHolder<FeeTip> {

    public FeeTipHolder(Context context, List<FeeTip> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(int finalPosition, List<FeeTip> mDatas, Context ctx) {
        super.initView(finalPosition, mDatas, ctx);
        FeeTip feeTip = mDatas.get(finalPosition);
        holderHelper.setText(R.id.item_fee_tip_date, DateUtils.getDateToString(feeTip.createTime, "yyyy年 MM月dd日 HH:mm"));
        holderHelper.setText(R.id.item_fee_tip_content, getTipMessage(feeTip));
        // Only when the context is a NewBaseActivity is the content view given that activity; any
        // other context leaves it unset.
        if (ctx instanceof NewBaseActivity) {
            EnlargeTextView textView = holderHelper.getView(R.id.item_fee_tip_content);
            textView.setActivity((NewBaseActivity) ctx);
        }
    }

    /**
     * contact 3 shows the tip's own info text, 4 shows the fixed label 【二维码】, and any other value,
     * including 0, falls back to 【电话联系】.
     */
    private String getTipMessage (FeeTip tip) {
        String result = "【电话联系】";
        if (tip.contact == 3) {
            result = tip.info;
        } else if (tip.contact == 4) {
            result = "【二维码】";
        }
        return result;
    }
}
