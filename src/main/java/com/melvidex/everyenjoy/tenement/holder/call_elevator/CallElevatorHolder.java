/*
 * Binds one elevator row, showing its lift name and MAC name. Taps report the row's position and
 * item to the click listener that CallElevatorViewListener installs.
 */
package com.melvidex.everyenjoy.tenement.holder.call_elevator;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.call_elevator.CallElevatorResult;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class CallElevatorHolder extends CustomHolder<CallElevatorResult.ListBean> {
    public CallElevatorHolder(Context mContext, List<CallElevatorResult.ListBean> mList, int mRootViewResId) {
        super(mContext, mList, mRootViewResId);
    }

    @Override
    public void initView(int positions, List<CallElevatorResult.ListBean> mList, Context mContext) {
        // The inherited listener may be unset, and then taps are ignored. The item is looked up
        // when the row is tapped, not when it is bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(positions, mList.get(positions));
                }
            }
        });
        holderHelper.setText(R.id.tv_name, mList.get(positions).getLiftName());
        holderHelper.setText(R.id.tv_mac, mList.get(positions).getMacName());
    }
}
