/*
 * Fills list rows on top of the shared tenement list binding and adds end-time and overtime
 * markers. For items in state 2, the end date is read as an epoch-millisecond string. Once that
 * time has passed, the time and demand text turn red, and a countdown label appears when 48 hours
 * or less remain. Items in state 2 or higher also show an overtime label when the overtime flag is
 * "1". Complaint flags 2 and 3 swap the state icon. Items with a nonzero quartz job id get a tag
 * and show the job name in place of the default name.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import java.util.List;

public class PlannedListAdapter extends TenementListAdapter<RepairList.ListBean>{

    public PlannedListAdapter(Context context, List<RepairList.ListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, RepairList.ListBean data) {
        super.fillData(holderHelper, position, data);
        holderHelper.setVisibility(R.id.item_tenement_quality_tag, data.getQuartzJobId() == 0 ? View.GONE : View.VISIBLE);
        if (data.getState() >= 2) {
            if (data.getState() == 2) {
                // The end date must parse as a long; a non-empty, non-numeric value makes
                // Long.valueOf throw NumberFormatException here.
                if (!TextUtils.isEmpty(data.getEndDate()) && System.currentTimeMillis() > Long.valueOf(data.getEndDate())) {
                    ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
                    ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
                } else {
                    ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list));
                    ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list_state));
                }

                // The difference is also at most 48 hours once the end time has passed, so overdue
                // items keep the label and show the timeout text.
                if (!TextUtils.isEmpty(data.getEndDate()) && Long.valueOf(data.getEndDate()) - System.currentTimeMillis() <= 172800000) {   //48*60*60*1000
                    holderHelper.setVisibility(R.id.item_tenement_rest_time, View.VISIBLE);
                    String timeStr = getRestTimeStr(Long.valueOf(data.getEndDate()));
                    holderHelper.setText(R.id.item_tenement_rest_time, timeStr);

                    // When the countdown has run out, the time field is replaced with text
                    // formatted from the end date.
                    if ("处理超时".equals(timeStr)) {
                        holderHelper.setText(R.id.tvTime, DateUtils.getRepairTimeStr(Long.parseLong(data.getEndDate())));
                    }

                } else {
                    holderHelper.setVisibility(R.id.item_tenement_rest_time, View.GONE);
                }
            } else {
                holderHelper.setVisibility(R.id.item_tenement_rest_time, View.GONE);
            }


            if ("1".equals(data.getIsOvertime())) {
                holderHelper.setVisibility(R.id.item_tenement_over_time, View.VISIBLE);
                holderHelper.setText(R.id.item_tenement_over_time, "接单超时");
            } else {
                holderHelper.setVisibility(R.id.item_tenement_over_time, View.GONE);
            }

        } else {
            holderHelper.setVisibility(R.id.item_tenement_rest_time, View.GONE);
            holderHelper.setVisibility(R.id.item_tenement_over_time, View.GONE);
        }

        // For any other flag value the state image is not set here.
        if (data.getComplainFlag() == 2 || data.getComplainFlag() == 3) {
            GlideLoadUtils.getInstance().glideLoad(mContext, data.getComplainFlag() == 2 ? R.drawable.icon_service_item_11 : R.drawable.icon_complain_3, (ImageView) holderHelper.getView(R.id.item_tenement_state));
        }
    }

    /**
     * Turns the time left until endTimeStamp into a label using the largest whole unit,
     * truncating. For example, 5,400,000 ms left (90 minutes) gives 1 hour, and 59,999 ms gives 59
     * seconds. Anything under one second, including a negative gap, yields the timeout text that
     * fillData checks for.
     */
    private String getRestTimeStr(long endTimeStamp) {
        long startTimeStamp = System.currentTimeMillis();
        long timeStamp = endTimeStamp - startTimeStamp;
        String str = "";
        try {
            if (timeStamp < 1000) {
                str = "处理超时";
            } else if (timeStamp < 1000 * 60) {
                long seconds = timeStamp / 1000;
                str = "剩余" + String.valueOf(seconds) + "秒";

            } else if (timeStamp < 1000 * 60 * 60) {
                long minutes = timeStamp / 1000 / 60;
                str = "剩余" + String.valueOf(minutes) + "分钟";

            } else {
                long hours = timeStamp / 1000 / 60 / 60;
                str = "剩余" + String.valueOf(hours) + "小时";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The job name shows only when the job id is nonzero and the job name is non-empty; otherwise
     * the parent's name binding applies.
     */
    @Override
    protected void setGarden(ViewHolderHelper holderHelper, RepairList.ListBean data) {
        if (data.getQuartzJobId() != 0 && !StringUtils.isEmpty(data.getQuartzJobName())) {
            holderHelper.setText(R.id.tvUserName, data.getQuartzJobName());
        } else {
            super.setGarden(holderHelper, data);
        }
    }
}
