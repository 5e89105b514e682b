/*
 * Binds a detector device to a row: its name, state time, and a state label and colour looked up
 * by the device's state code, plus click hooks for the edit icon and the whole row. Both clicks go
 * to an OnItemChildClickListener passed in by the creating view listener. A null listener makes
 * both clicks do nothing.
 */
package com.melvidex.everyenjoy.tenement.holder.fire;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.fire.FireLoopDevice;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 门店 - 探测设备item
 */

public class FireLoopDeviceHolder extends CustomHolder<FireLoopDevice> {
    private OnItemChildClickListener mListener;

    public FireLoopDeviceHolder(Context context, List<FireLoopDevice> lists, int itemID, OnItemChildClickListener listener) {
        super(context, lists, itemID);
        this.mListener = listener;
    }

    /**
     * The two tables run in parallel, and the state code indexes both, so it must be 0, 1 or 2.
     * For example, state 2 gives 报警 in badge_color.
     */
    private static final String[] stateStr = {"正常", "故障", "报警"};
    private static final int[] stateColor = {R.color.theme_color_brown, R.color.color_schedule_start, R.color.badge_color};

    @Override
    public void initView(int finalPosition, final List<FireLoopDevice> mDatas, Context ctx) {
        super.initView(finalPosition, mDatas, ctx);
        final FireLoopDevice device = mDatas.get(finalPosition);
        holderHelper.setText(R.id.tv_name, device.getDevName());
        holderHelper.setText(R.id.tv_time, DateUtils.getDateToString(device.getStateTime(), "yyyy-MM-dd HH:mm:ss"));
        holderHelper.setText(R.id.tv_state, stateStr[device.getState()]);
        holderHelper.setTextColorRes(R.id.tv_state, stateColor[device.getState()]);


        // The handlers are set again on each bind, so they capture the device at this position
        // rather than one from an earlier binding of the same view.
        holderHelper.getView(R.id.iv_edit).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onEdit(device);
            }
        });
        itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(device);
            }
        });
    }

    public interface OnItemChildClickListener {
        void onEdit(FireLoopDevice device);

        void onItemClick(FireLoopDevice device);
    }
}
