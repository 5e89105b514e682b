/*
 * Binds one repair-score record to each row. It shows the repair id, the second-level type and the
 * point value, trimmed and coloured the same way as the behaviour-score row. Row taps are
 * forwarded to the holder's listener.
 */
package com.melvidex.everyenjoy.tenement.holder.credit;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.credit.RepairScoreBean;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 维修评分
 */

public class RepairCreditPointsHolder extends CustomHolder<RepairScoreBean> {

    public RepairCreditPointsHolder(Context context, List<RepairScoreBean> list, int resLayoutID) {
        super(context, list, resLayoutID);
    }

    @Override
    public void initView(int position, List<RepairScoreBean> list, Context context) {
        holderHelper.setText(R.id.tv_id, String.valueOf(list.get(position).getMaintainId()));
        holderHelper.setText(R.id.tv_type, list.get(position).getMaintainTypeId2());
        String score = String.valueOf(list.get(position).getPoint());
        // A string ending in ".0", such as "-3.0", loses those two characters and shows "-3". Any
        // other string, such as "4.5", is shown unchanged.
        holderHelper.setText(R.id.tv_score, score.indexOf(".0") == score.length() - 2 ? score.substring(0, score.length() - 2) : score);
        // Negative points use the red colour, and zero or positive points use the green theme
        // colour.
        holderHelper.setTextColorRes(R.id.tv_score, list.get(position).getPoint() < 0 ? R.color.colorRed : R.color.theme_color_green);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, list.get(position));
            }
        });
    }
}
