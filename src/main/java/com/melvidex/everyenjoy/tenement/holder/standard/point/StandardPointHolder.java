/*
 * Binds one scoring-standard item to a list row: a number starting at 1, the item's description
 * with its point value, and two parts driven by an optional ScoreInterface callback, a per-item
 * count and a score summary that only the last row can show. With no callback the summary is
 * hidden and the count view is left untouched. The factory classes create this holder and pass in
 * the callback through setPoint before binding.
 */
package com.melvidex.everyenjoy.tenement.holder.standard.point;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class StandardPointHolder extends CustomHolder<StandardPoint> {

    /**
     * Optional callback; when it is null, no summary and no count are shown by this class.
     */
    protected ScoreInterface scoreInterface;

    public StandardPointHolder(Context context, List<StandardPoint> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(final int position, final List<StandardPoint> datas, Context context) {
        super.initView(position, datas, context);
        // Position 0 shows as 1.
        holderHelper.setText(R.id.item_standard_point_num, String.valueOf(position + 1) + ".");
        holderHelper.setText(R.id.item_standard_point_content, datas.get(position).info +
                "(" + String.valueOf(datas.get(position).point) + "分)");

        // The summary is visible only on the last row, index size minus 1, and only when a
        // callback exists and its showScore returns true. For example, with 5 items only index 4
        // can show it, and every other row gets GONE.
        holderHelper.setVisibility(R.id.item_standard_point_count_score_layout, position == datas.size() - 1 && scoreInterface != null ? scoreInterface.showScore() ? View.VISIBLE : View.GONE : View.GONE);
        if (scoreInterface != null) {
            holderHelper.setText(R.id.item_standard_point_count_score, String.valueOf(scoreInterface.getCurrentScore()));
        }

        // This only turns the count on; when showCounts is false the view keeps the visibility it
        // already has. For example, counts 2 shows as 2处.
        if (scoreInterface != null && scoreInterface.showCounts()) {
            holderHelper.setVisibility(R.id.item_standard_point_count, View.VISIBLE);
            holderHelper.setText(R.id.item_standard_point_count, String.valueOf(datas.get(position).counts) + "处");
        }
        // The label reads 得分： when counts are shown, and 总分： otherwise, which includes the case
        // with no callback.
        holderHelper.setText(R.id.item_standard_point_count_score_label, scoreInterface != null && scoreInterface.showCounts() ? "得分：" : "总分：");
    }


    public void setPoint(ScoreInterface point) {
        this.scoreInterface = point;
    }

    /**
     * Callback that the holder polls while binding: showScore and showCounts decide whether the
     * summary and count views appear, and getCurrentScore supplies the summary number.
     */
    public interface ScoreInterface {
        int getScore();

        boolean showScore();

        int getCurrentScore();

        boolean showCounts();
    }
}
