/*
 * Binds one reply under a praise detail. The heading views appear only above the first reply,
 * followed by an author-and-date line and the reply text. As a CustomPeakHolder, its initView
 * receives no list, so it reads replies from the inherited data and getData().
 */
package com.melvidex.everyenjoy.tenement.holder.praise;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseReplyModel;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

/**
 * @Description: 表扬-回复列表
 */
public class PraiseDetailFooter extends CustomPeakHolder<PraiseReplyModel> {

    public PraiseDetailFooter(Context mContext, List<PraiseReplyModel> list, int className) {
        super(mContext, list, className);
    }

    @Override
    public void initView(final int position, Context context) {
        // A tap reports the reply at the position captured when this row was bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        // Position 0 is the first reply, so only it shows the top divider and label; later rows
        // hide both with GONE.
        holderHelper.setVisibility(R.id.item_praise_reply_top, position == 0 ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.item_praise_reply_label, position == 0 ? View.VISIBLE : View.GONE);
        String createTime = getData().get(position).createTime;
        // Builds "by <name> <date>". An empty replyName drops the "by" part but keeps the
        // separating space, and an empty createTime drops the date. Otherwise, createTime is
        // parsed as a long for DateUtils.getDateToString, and text that is not a whole number
        // makes Long.parseLong throw NumberFormatException.
        holderHelper.setText(R.id.item_praise_reply_date, (TextUtils.isEmpty(getData().get(position).replyName) ? "" : "by " + getData().get(position).replyName) + " " + (!TextUtils.isEmpty(createTime) ? DateUtils.getDateToString(Long.parseLong(getData().get(position).createTime)) : ""));
        holderHelper.setText(R.id.item_praise_reply_content, getData().get(position).content);
    }
}
