/*
 * Extends the standard point row so that every row can be clicked and always shows its count. A
 * click passes the row index and item to the listener set on the holder. The parent binding runs
 * first, and this class then overrides the count visibility without checking the callback's
 * showCounts. It also refreshes the summary score from the shared score callback.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.point;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class PointDoHolder extends StandardPointHolder {
    public PointDoHolder(Context context, List<StandardPoint> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(final int position, final List<StandardPoint> datas, Context context) {
        // The parent binding runs first, so the lines below override any count visibility it left
        // in place.
        super.initView(position, datas, context);
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, datas.get(position));
                }
            }
        }));

        // The count is shown on every row here, while the parent shows it only when showCounts is
        // true. For example, counts 3 renders as 3处.
        holderHelper.setVisibility(R.id.item_standard_point_count, View.VISIBLE);
        holderHelper.setText(R.id.item_standard_point_count, String.valueOf(datas.get(position).counts) + "处");

        if (scoreInterface != null) {
            scoreInterface.getScore();
        }
        int temp = 0;
        for (StandardPoint standardPoint : datas) {
            temp += standardPoint.counts * standardPoint.point;
        }
        // The current score is written again after getScore has been called, so the summary holds
        // whatever the callback reports at bind time.
        if (scoreInterface != null) {
            holderHelper.setText(R.id.item_standard_point_count_score, String.valueOf(scoreInterface.getCurrentScore()));
        }
    }
}
