/*
 * Fills one repair list row from a GeneralRepair. It sets a title from the garden or the user, the
 * seal and tag visibility, a state icon, the most specific maintenance type, the state text, a
 * time, and colours that mark rejected or overdue orders. The click listener, holderHelper and
 * itemView come from CustomHolder. GeneralRepairViewListener creates this holder and attaches its
 * listener. Text colours are reset to the defaults before the rejection and timeout checks, so a
 * reused view does not keep red from an earlier row.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.model.repairs.GeneralRepair;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.Date;
import java.util.List;

/**
 * @ClassName: GeneralRepairListHolder
 * @Description: 维修列表BOdyHolder
 */
public class GeneralRepairListHolder<T extends GeneralRepair> extends CustomHolder<T> {

    /**
     * Here only labels.length is read, as the upper bound for the nowType check.
     */
    private String[] labels = {"待评价", "待接单", "待处理", "未评价", "待接单", "已完结", "待接单", "待处理"};

    /**
     * Icons are indexed by getProperty(). With five entries, property 5 or higher falls back to
     * the last icon.
     */
    private int[] sourceImageResource = {
            R.drawable.icon_repair_state_1,
            R.drawable.icon_repair_state_2,
            R.drawable.icon_repair_state_3,
            R.drawable.icon_repair_state_4,
            R.drawable.icon_repair_state_5
    };

    public GeneralRepairListHolder(Context context, List<T> lists, int itemID) {
        super(context, lists, itemID);
    }

    /**
     * Runs on every bind of a possibly reused view, so each text, visibility and colour below is
     * written on every path, not only when data is present.
     */
    @Override
    public void initView(int position, List<T> datas, Context context) {
        final GeneralRepair data = datas.get(position);
        // Position and list are captured at bind time, so a click reports the item that was bound
        // at that position.
        itemView.setOnClickListener(new ClickProxy(view -> {
            if (listener != null) {
                listener.onItemClick(position, datas.get(position));
            }
        }));

        GardenBean garden = data.getGarden();

        // A named garden takes precedence over the user fields. With grids present, the title is
        // built from house, unit and room; otherwise the garden name is shown.
        if (garden != null && !TextUtils.isEmpty(data.getGarden().getName())) {
            if (data.getGarden().getGrids() != null) {
                // 格式化房屋字符串,"楼栋名-单元名-房间名"
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(data.getGarden().getGrids().getHouseName())) {
                    builder.append(data.getGarden().getGrids().getHouseName());
                    builder.append("-");
                }

                if (!TextUtils.isEmpty(data.getGarden().getGrids().getUnitName())) {
                    builder.append(data.getGarden().getGrids().getUnitName());
                    builder.append("-");
                }

                if (!TextUtils.isEmpty(data.getGarden().getGrids().getRoomName())) {
                    builder.append(data.getGarden().getGrids().getRoomName());
                    builder.append("-");
                }

                // Each present part is followed by "-", so the last character is always a dash and
                // is cut off. For example, house "3" and room "101" give "3-101", and all three
                // empty give "".
                holderHelper.setText(R.id.tvUserName, "" + (builder.length() > 0 ? builder.substring(0, builder.length() - 1) : ""));

            } else {
                holderHelper.setText(R.id.tvUserName, data.getGarden().getName());
            }

        } else {
            // Without a named garden, the user's nickname is used, and an empty nickname clears
            // the title. With no user object, getUserName() is the last fallback.
            if (data.getUser() != null) {
                if (StringUtils.isEmpty(data.getUser().getNickName())) {
                    holderHelper.setText(R.id.tvUserName, "");
                } else {
                    holderHelper.setText(R.id.tvUserName, data.getUser().getNickName() + "");
                }
            } else {
                holderHelper.setText(R.id.tvUserName, data.getUserName());
            }
        }

        // 如果存在计划单名称,则显示计划单名称
        if (data instanceof RepairList.ListBean) {
            // The plan job name replaces the title set above only when the job id is non-zero and
            // the name is not empty.
            if (((RepairList.ListBean) data).getQuartzJobId() != 0 && !StringUtils.isEmpty(((RepairList.ListBean) data).getQuartzJobName())) {
                holderHelper.setText(R.id.tvUserName, ((RepairList.ListBean) data).getQuartzJobName());
            }
        }

        // 报修已评价
        holderHelper.setVisibility(R.id.item_tenement_seal, "3".equals(data.getEvaluate()) ? View.VISIBLE : View.GONE);
        // 报修标签
        holderHelper.setVisibility(R.id.item_tenement_normal_tag, data.getNormal() == 1 || data.getNormal() == 2 ? View.VISIBLE : View.GONE);
        // 收藏标签
        holderHelper.setVisibility(R.id.item_tenement_collection_tag, data.getIsCollect() == 1 ? View.VISIBLE : View.GONE);
        // 服务状态
        GlideLoadUtils.getInstance().glideLoad(context, sourceImageResource[data.getProperty() < sourceImageResource.length ? data.getProperty() : sourceImageResource.length - 1], (ImageView) holderHelper.getView(R.id.item_tenement_state));


        // 三级类型
        if (data.getMaintainType3() != null && !StringUtils.isEmpty(data.getMaintainType3().getName())) {
            // The type name falls back from level 3 to level 2 to level 1, skipping any level that
            // is null or has an empty name. If none qualifies, the text is cleared.
            holderHelper.setText(R.id.tvDemandType, data.getMaintainType3().getName());
        } else if (data.getMaintainType2() != null && !StringUtils.isEmpty(data.getMaintainType2().getName())) {
            // 二级类型
            holderHelper.setText(R.id.tvDemandType, data.getMaintainType2().getName());
        } else if (data.getMaintainType1() != null && !StringUtils.isEmpty(data.getMaintainType1().getName())) {
            // 一级类型
            holderHelper.setText(R.id.tvDemandType, data.getMaintainType1().getName());
        } else {
            holderHelper.setText(R.id.tvDemandType, "");
        }


        // 维修状态
        TextView tvDemand = holderHelper.getView(R.id.tvDemand);
        tvDemand.setText(data.getStateName());

        // 新增时间
        if (data.getNowTime() != 0) {
            // A non-zero nowTime takes precedence over createTime for the shown time. If both are
            // zero, the field is cleared.
            holderHelper.setText(R.id.tvTime, DateUtils.getRepairTimeStr(data.getNowTime()));
            int index = data.getNowType();
            if (index > 0 && index < labels.length) {

                if (data.getState() != 5 &&
                        data.getState() == 2) {
                    data.getNowType();
                }

            }
        } else if (data.getCreateTime() != 0) {
            holderHelper.setText(R.id.tvTime, DateUtils.getRepairTimeStr(data.getCreateTime()));
        } else {
            holderHelper.setText(R.id.tvTime, "");
        }


        ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(context.getResources().getColor(R.color.label_color_repair_list));
        ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(context.getResources().getColor(R.color.label_color_repair_list_state));

        // 驳回和退单判断最后一次开始来源
        if (data.getState() == 3 || data.getState() == 4) {
            // Only a state-3 order whose last start came from source 1 or 3 by the logged-in user
            // (userId in preferences) turns red. State 4 and all other state-3 orders get the
            // default colours.
            if (data.getState() == 3 &&
                    (data.getBeginSource() == 1 || data.getBeginSource() == 3) &&
                    data.getBeginId() == PreferenceUtil.readInt("userId")) {
                ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
                ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            } else {
                ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(context.getResources().getColor(R.color.label_color_repair_list));
                ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(context.getResources().getColor(R.color.label_color_repair_list_state));
            }
        }

        // 超时显示
        if (data.getState() == 1) {
            // nowTime is treated as milliseconds, matching Date.getTime(). State 1 excludes states
            // 3 and 4, so at most one of the two colour checks runs per row.
            long elapsedMillis = new Date().getTime() - data.getNowTime();
            // 超过15分钟标红
            // Integer division yields whole minutes. 960000 ms is 16 minutes and turns red; 900000
            // ms is exactly 15 and stays default.
            if ((elapsedMillis / 1000 / 60) > 15) {
                ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
                ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            } else {
                ((TextView) holderHelper.getView(R.id.tvTime)).setTextColor(context.getResources().getColor(R.color.label_color_repair_list));
                ((TextView) holderHelper.getView(R.id.tvDemand)).setTextColor(context.getResources().getColor(R.color.label_color_repair_list_state));
            }
        }
    }
}
