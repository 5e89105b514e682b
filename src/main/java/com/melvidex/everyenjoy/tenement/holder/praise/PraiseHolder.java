/*
 * Binds one complaint-or-praise entry into a list row: its text, creation date, a type badge whose
 * wording and colours depend on isPraise, an optional department label, and a revoked marker. Taps
 * forward the row's position and model to the listener that PraiseViewListener sets. Every view is
 * given a value on each bind, including empty text, so no branch leaves one unset.
 */
package com.melvidex.everyenjoy.tenement.holder.praise;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseDetail;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * @Description: 投诉
 */
public class PraiseHolder extends CustomHolder<PraiseDetail> {

    public PraiseHolder(Context context, List<PraiseDetail> lists, int className) {
        super(context, lists, className);
    }

    @Override
    public void initView(final int position, final List<PraiseDetail> data, Context context) {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        holderHelper.setText(R.id.item_praise_content, data.get(position).info);
        String dateText = data.get(position).createTime;
        // A missing date can arrive as the literal string "null" as well as empty. Both show blank
        // text instead of reaching Long.parseLong, which would throw on them.
        if ("null".equals(dateText) || TextUtils.isEmpty(dateText)) {
            dateText = "";
            holderHelper.setText(R.id.item_praise_date, dateText);
        } else {
            // Other values are parsed as a long and formatted by DateUtils.getDateToStringInfo;
            // non-numeric text still throws NumberFormatException.
            dateText = DateUtils.getDateToStringInfo(Long.parseLong(data.get(position).createTime));
            holderHelper.setText(R.id.item_praise_date, dateText);
        }
        // isPraise 0 gives the "投诉" badge; any other value gives "表扬".
        holderHelper.setText(R.id.item_praise_type, data.get(position).isPraise == 0 ? "投诉" : "表扬");
        // Both branches set text colour and background together: pink for isPraise 0, and the
        // primary colour with a brown border otherwise.
        if (data.get(position).isPraise == 0) {
            holderHelper.setTextColorRes(R.id.item_praise_type, R.color.text_pink_color);
            holderHelper.setBackgroundRes(R.id.item_praise_type, R.drawable.bg_white_bolder_pink_radius);
        } else {
            holderHelper.setTextColorRes(R.id.item_praise_type, R.color.colorPrimary);
            holderHelper.setBackgroundRes(R.id.item_praise_type, R.drawable.bg_white_bolder_brown_radius);
        }

        holderHelper.setText(R.id.item_praise_department, data.get(position).maintainTypeName);
        // An empty or null department name hides the label instead of leaving a blank gap.
        holderHelper.setVisibility(R.id.item_praise_department, TextUtils.isEmpty(data.get(position).maintainTypeName) ? View.GONE : View.VISIBLE);
        // Only isCancel 1 shows "已撤销"; other values set empty text.
        holderHelper.setText(R.id.item_praise_status, data.get(position).isCancel == 1 ? "已撤销" : "");
    }
}
