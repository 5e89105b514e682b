/*
 * Fills item_tenement rows for repair entries through BaseListAdapter's fillData. Each row shows
 * its one-based number, a location or reporter name chosen by setGarden, tag visibilities, a state
 * icon picked by the property value, and the most specific maintenance type name. It also shows a
 * time, then sets the time and state text colors from the state, the starter and elapsed minutes,
 * and ends with the standards count line.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.model.repairs.GeneralRepair;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 物业列表界面适配器
 *
 * @param <T>
 */
public class TenementListAdapter<T extends GeneralRepair> extends BaseListAdapter<T> {
    private int typeIndex;
    private String[] labels = new String[]{"待评价", "待接单", "待处理", "未评价", "待接单", "已完结", "待接单", "待处理"};
    /**
     * Indexed by getProperty(). With five icons, property 7 falls back to icon_repair_state_5, the
     * last one.
     */
    private int[] sourceImageResource = new int[]{R.drawable.icon_repair_state_1, R.drawable.icon_repair_state_2, R.drawable.icon_repair_state_3, R.drawable.icon_repair_state_4, R.drawable.icon_repair_state_5};

    public TenementListAdapter(Context context, List<T> mDatas) {
        super(context, R.layout.item_tenement, mDatas);
    }

    /**
     * Binds one repair row. Text colors default to the list colors, and states 1, 3 and 4 may change them.
     */
    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, T item) {
        // Row numbers start at one, so position 0 shows "1".
        holderHelper.setText(R.id.item_tenement_position, String.valueOf(position + 1));
        View view = holderHelper.getView(R.id.item_tenement_state_layout);
        // The padding goes on the state layout's parent, with 30 px units above and below, and is
        // applied again on every bind.
        ViewGroup varifyContainerLayout = (ViewGroup) view.getParent();
        int top = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        int btm = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        varifyContainerLayout.setPadding(0, top, 0, btm);

        setGarden(holderHelper, item);
        // 是否需封盖标志位
        holderHelper.setVisibility(R.id.item_tenement_seal, "3".equals(item.getEvaluate())
                ? View.VISIBLE : View.GONE);

        // The normal tag appears only for normal values 1 and 2.
        holderHelper.setVisibility(R.id.item_tenement_normal_tag
                , item.getNormal() == 1 || item.getNormal() == 2
                        ? View.VISIBLE : View.GONE);

        // The collection tag appears only when isCollect is 1.
        holderHelper.setVisibility(R.id.item_tenement_collection_tag
                , item.getIsCollect() == 1
                        ? View.VISIBLE : View.GONE);

        GlideLoadUtils.getInstance().glideLoad(mContext, sourceImageResource[item.getProperty() < sourceImageResource.length ? item.getProperty() : sourceImageResource.length - 1], (ImageView) holderHelper.getView(R.id.item_tenement_state));
        //设置类型
        if (item.getMaintainType5() != null && !StringUtils.isEmpty(item.getMaintainType5().getName())) {
            // The type levels are tried from 5 down to 1. The first one that is not null and has a
            // non-empty name is shown, and the text is empty if none qualify.
            holderHelper.setText(R.id.tvDemandType, item.getMaintainType5().getName());
        } else if (item.getMaintainType4() != null && !StringUtils.isEmpty(item.getMaintainType4().getName())) {
            holderHelper.setText(R.id.tvDemandType, item.getMaintainType4().getName());
        } else if (item.getMaintainType3() != null && !StringUtils.isEmpty(item.getMaintainType3().getName())) {
            holderHelper.setText(R.id.tvDemandType, item.getMaintainType3().getName());
        } else if (item.getMaintainType2() != null && !StringUtils.isEmpty(item.getMaintainType2().getName())) {
            holderHelper.setText(R.id.tvDemandType, item.getMaintainType2().getName());
        } else if (item.getMaintainType1() != null && !StringUtils.isEmpty(item.getMaintainType1().getName())) {
            holderHelper.setText(R.id.tvDemandType, item.getMaintainType1().getName());
        } else {
            holderHelper.setText(R.id.tvDemandType, "");
        }
        ((TextView) holderHelper.getView(R.id.tvDemand)).setText(item.getStateName());
        //上报时间
        if (item.getNowTime() != 0) {
            // The time uses nowTime first, then createTime, and stays blank when both are 0.
            holderHelper.setText(R.id.tvTime, DateUtils.getRepairTimeStr(item.getNowTime()));
            if (item.getNowType() > 0 && item.getNowType() < labels.length) {
                if (item.getState() != 5) {
                    if (item.getState() == 2) {
                        item.getNowType();
                    }
                }
            }
        } else if (item.getCreateTime() !=0 ) {
            holderHelper.setText(R.id.tvTime, DateUtils.getRepairTimeStr(item.getCreateTime()));
        } else {
            holderHelper.setText(R.id.tvTime, "");
        }
        ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list));
        ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list_state));
        // States 3 and 4 keep the default colors unless the state is 3, the begin source is 1 or
        // 3, and the user who started it is the current one; only then do both texts turn orange.
        if (item.getState() == 3 || item.getState() == 4) {
            if (item.getState() == 3 && (item.getBeginSource()==1||item.getBeginSource()==3) ) {
                // The current user is the "userId" int stored in preferences.
                if (item.getBeginId() == PreferenceUtil.readInt("userId")) {
                    ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(R.color.color_ea9518));
                    ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(R.color.color_ea9518));
                } else {
                    ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list));
                    ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list_state));
                }
            } else {
                ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list));
                ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list_state));
            }
        }
        if (item.getState() == 1) {
            // minutes elapsed since nowTime; over 15 is shown in red
            long elapsedMinutes = (new Date().getTime() - item.getNowTime()) / 1000 / 60;
            // Integer division drops partial minutes. A nowTime 15 minutes and 59 seconds old
            // gives 15 and keeps the default colors, while 16 minutes gives 16 and turns the row
            // red.
            if (elapsedMinutes > 15) {
                ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
                ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
            } else {
                ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list));
                ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(mContext.getResources().getColor(R.color.label_color_repair_list_state));
            }
        }
        // The count line is hidden when the total is 0, though its text is still filled. The text
        // reads finished/error/total, for example 2/1/5.
        holderHelper.setVisibility(R.id.item_tenement_standard_count, item.getAllStateCount() == 0 ? View.GONE : View.VISIBLE);
        holderHelper.setText(R.id.item_tenement_standard_count, "标准 已完成/异常/总数量：" + item.getFinishStateCount() + "/" + item.getErrorStateCount() + "/" + item.getAllStateCount());

    }

    /**
     * A garden with a name shows its grid as house, unit and room joined by "-", or the garden
     * name if there is no grid. Without one, a present user shows its nickname, even when that is
     * empty, and otherwise userName is shown. A ListBean with a quartz job id and name replaces
     * the result.
     */
    protected void setGarden(ViewHolderHelper holderHelper,T item){
        if (item.getGarden() != null && !TextUtils.isEmpty(item.getGarden().getName())) {
            if (item.getGarden().getGrids() != null) {
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(item.getGarden().getGrids().getHouseName())) {
                    stringBuilder.append(item.getGarden().getGrids().getHouseName());
                    stringBuilder.append("-");
                }
                if (!TextUtils.isEmpty(item.getGarden().getGrids().getUnitName())) {
                    stringBuilder.append(item.getGarden().getGrids().getUnitName());
                    stringBuilder.append("-");
                }
                if (!TextUtils.isEmpty(item.getGarden().getGrids().getRoomName())) {
                    stringBuilder.append(item.getGarden().getGrids().getRoomName());
                    stringBuilder.append("-");
                }
                // The trailing dash is cut off, so house "A" and room "101" with no unit give
                // "A-101". If all three parts are empty the text is empty, even though the garden
                // has a name.
                holderHelper.setText(R.id.tvUserName, stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "");
            } else {
                holderHelper.setText(R.id.tvUserName, item.getGarden().getName());
            }
        } else {
            if (item.getUser() != null) {
                if (StringUtils.isEmpty(item.getUser().getNickName())) {
                    holderHelper.setText(R.id.tvUserName, "");
                } else {
                    holderHelper.setText(R.id.tvUserName, item.getUser().getNickName());
                }
            } else {
                holderHelper.setText(R.id.tvUserName, item.getUserName());
            }

        }
        // This runs after the name has been set, so a job name always replaces it.
        if (item instanceof RepairList.ListBean) {
            RepairList.ListBean listBean = (RepairList.ListBean) item;
            if (listBean.getQuartzJobId() != 0 && !StringUtils.isEmpty(listBean.getQuartzJobName())) {
                holderHelper.setText(R.id.tvUserName, listBean.getQuartzJobName());
            }
        }
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }


}
