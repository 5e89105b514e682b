/*
 * Binds one score-record row: an id in the first column, a signed value in column 5 and the rule
 * name in column 6, both coloured by sign. Item clicks go to the listener that ScoreRecordListener
 * attaches. The value shown is point when it is non-zero and scoreRecord otherwise, and a trailing
 * ".0" is cut from its text.
 */
package com.melvidex.everyenjoy.tenement.holder.score;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.score.ScoreRecordBean;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 评分记录
 */
public class ScoreRecordHolder extends CustomHolder<ScoreRecordBean> {


    public ScoreRecordHolder(Context context, List<ScoreRecordBean> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(int position, List<ScoreRecordBean> datas, Context mContext) {
        holderHelper.setText(R.id.item_score_record_column_1, String.valueOf(datas.get(position).maintainId));
        // The click is routed through ClickProxy, and the listener is checked when the tap
        // happens, so a holder with no listener set ignores taps.
        itemView.setOnClickListener(new ClickProxy(view -> {
            if (listener != null) {
                listener.onItemClick(position, datas.get(position));
            }
        }));
        String point = String.valueOf(datas.get(position).point);
        // A zero point falls back to scoreRecord, so the row shows whichever of the two carries a
        // value.
        if (!TextUtils.isEmpty(point) && datas.get(position).point != 0) {
            // Trims the text when ".0" sits at its very end, e.g. "5.0" becomes "5" and "-2.0"
            // becomes "-2". "2.05" keeps its form because its ".0" is found at index 1, not at
            // length minus 2.
            if (point.indexOf(".0") == point.length() - 2) {
                point = point.substring(0, point.length() - 2);
            }
            holderHelper.setText(R.id.item_score_record_column_5, point);
            // Negative values show red and positive ones green; the rule name beside it turns red
            // too or uses the normal record colour.
            holderHelper.setTextColorRes(R.id.item_score_record_column_5, datas.get(position).point < 0 ? R.color.colorRed : R.color.theme_color_green);
            holderHelper.setText(R.id.item_score_record_column_6, datas.get(position).ruleName);
            holderHelper.setTextColorRes(R.id.item_score_record_column_6, datas.get(position).point < 0 ? R.color.colorRed : R.color.text_score_record);
        } else {
            // Same trimming and colouring as above, applied to scoreRecord; a zero scoreRecord
            // counts as non-negative and shows green.
            String scoreRecord = String.valueOf(datas.get(position).scoreRecord);
            if (scoreRecord.indexOf(".0") == scoreRecord.length() - 2) {
                scoreRecord = scoreRecord.substring(0, scoreRecord.length() - 2);
            }
            holderHelper.setText(R.id.item_score_record_column_5, scoreRecord);
            holderHelper.setTextColorRes(R.id.item_score_record_column_5, datas.get(position).scoreRecord < 0 ? R.color.colorRed : R.color.theme_color_green);
            holderHelper.setText(R.id.item_score_record_column_6, datas.get(position).ruleName);
            holderHelper.setTextColorRes(R.id.item_score_record_column_6, datas.get(position).scoreRecord < 0 ? R.color.colorRed : R.color.text_score_record);
        }
    }
}
