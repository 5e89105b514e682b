/*
 * Binds one behaviour-score record to each row. The row shows the creator's name, the point value
 * with a trailing ".0" trimmed and coloured by sign, and the creation time formatted by DateUtils.
 * A tap on the row is forwarded to the click listener set on the holder.
 */
package com.melvidex.everyenjoy.tenement.holder.credit;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.credit.ActionRecordBean;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 行为评分
 */

public class ActionCreditPointsHolder extends CustomHolder<ActionRecordBean> {

    public ActionCreditPointsHolder(Context context, List<ActionRecordBean> list, int resLayoutID) {
        super(context, list, resLayoutID);
    }

    @Override
    public void initView(int position, List<ActionRecordBean> list, Context context) {
        holderHelper.setText(R.id.tv_person, list.get(position).createName);
        String score = String.valueOf(list.get(position).point);
        // Drops a trailing ".0" only when it ends the string. For "5.0" the match index 1 equals
        // length 3 minus 2, so "5" is shown. "2.5" has no match, so its index -1 differs from 1
        // and the string is shown unchanged.
        holderHelper.setText(R.id.tv_score, score.indexOf(".0") == score.length() - 2 ? score.substring(0, score.length() - 2) : score);
        // Only negative points are red; zero and above are shown green.
        holderHelper.setTextColorRes(R.id.tv_score, list.get(position).point < 0 ? R.color.colorRed : R.color.theme_color_green);
        holderHelper.setText(R.id.tv_time, DateUtils.getDateToStringInfo(list.get(position).createTime));
        // The lambda captures this bind's position. list.get(position) is read when the click
        // happens, so it returns whatever item sits at that index at that moment.
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, list.get(position));
            }
        });
    }
}
