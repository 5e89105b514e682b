/*
 * Lists elevator repair tickets with the layout and binding of PlannedListAdapter, changing only
 * the name shown in tvUserName. That name is the first device's name when the ticket has devices,
 * and otherwise whatever the parent's setGarden writes.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.util.List;

/**
 * 电梯维修
 */
public class LiftRepairListAdapter extends PlannedListAdapter {
    public LiftRepairListAdapter(Context mContext, List<RepairList.ListBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, RepairList.ListBean data) {
        super.fillData(holderHelper, position, data);
    }

    @Override
    protected void setGarden(ViewHolderHelper holderHelper,RepairList.ListBean data){
        // When devices exist, the first device's name goes in the user name field.
        if (data.getDevice()!=null&&data.getDevice().size()>0){
            holderHelper.setText(R.id.tvUserName,data.getDevice().get(0).name);
        }else {
            super.setGarden(holderHelper,data);
        }
    }

    /**
     * Formats the time left until endTimeStamp in milliseconds in the largest whole unit,
     * truncating. For example, 90,000 ms left gives 剩余1分钟 and 7,200,000 ms gives 剩余2小时, while
     * under one second, including a passed deadline, gives 处理超时.
     */
    private String getRestTimeStr(long endTimeStamp) {
        long restTime = endTimeStamp - System.currentTimeMillis();
        String timeStr_s = "";
        try {
            if (restTime < 1000) {
                timeStr_s = "处理超时";
            } else if (restTime < 60000L) {
                timeStr_s = "剩余" + String.valueOf(restTime / 1000) + "秒";
            } else if (restTime < 3600000L) {
                timeStr_s = "剩余" + String.valueOf(restTime / 1000 / 60) + "分钟";
            } else {
                timeStr_s = "剩余" + String.valueOf(restTime / 1000 / 60 / 60) + "小时";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr_s;
    }

}
