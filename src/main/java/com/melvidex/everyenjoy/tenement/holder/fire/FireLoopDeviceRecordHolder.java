/*
 * Binds one detector record row: its creation time, and a state word and colour picked from
 * two-dimensional tables by parameter type and value.
 */
package com.melvidex.everyenjoy.tenement.holder.fire;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDeviceRecord;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class FireLoopDeviceRecordHolder extends CustomHolder<FireLoopDeviceRecord> {
    /**
     * Rows are chosen by paramType minus one and columns by value, so paramType must be 1 or 2 and
     * value 0 or 1. For example, paramType 2 with value 1 gives 报警 in badge_color, and value 0 in
     * either row uses theme_color_brown.
     */
    private static final String[][] stateStr = {{"无故障", "故障"}, {"未报警", "报警"}};
    private static final int[][] stateColor = {{R.color.theme_color_brown, R.color.color_schedule_start}, {R.color.theme_color_brown, R.color.badge_color}};

    public FireLoopDeviceRecordHolder(Context context, List<FireLoopDeviceRecord> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(int finalPosition, final List<FireLoopDeviceRecord> mDatas, Context ctx) {
        super.initView(finalPosition, mDatas, ctx);
        FireLoopDeviceRecord data = mDatas.get(finalPosition);
        holderHelper.setText(R.id.tv_time, DateUtils.getDateToString(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        holderHelper.setText(R.id.tv_state, stateStr[data.getParamType() - 1][data.getValue()]);
        holderHelper.setTextColorRes(R.id.tv_state, stateColor[data.getParamType() - 1][data.getValue()]);
    }
}
