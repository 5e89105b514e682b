/*
 * Fills one offline repair row from an OfflineListBean. It sets a title from the plan job name or
 * from house, unit and room, a state icon, the repair type, a state text, and an order number
 * derived from the id. Unlike GeneralRepairListHolder, it takes an already inflated view and
 * stores the context itself. It always hides the evaluated seal.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * @ClassName: OfflineListHolder
 * @Description: 维修列表BOdyHolder
 */
public class OfflineListHolder extends CustomHolder<OfflineListBean> {

    /**
     * These are the same five icons as the online list, and a getProperty() value past the end
     * uses the last one.
     */
    private int[] sourceImageResource = {
            R.drawable.icon_repair_state_1,
            R.drawable.icon_repair_state_2,
            R.drawable.icon_repair_state_3,
            R.drawable.icon_repair_state_4,
            R.drawable.icon_repair_state_5
    };

    public OfflineListHolder(Context context, List<OfflineListBean> lists, View view) {
        super(lists, view);
        // The view-based super constructor takes no context, so the inherited field is set here.
        this.context = context;
    }


    @Override
    public void initView(final int position, final List<OfflineListBean> data, Context context) {
        // Position and list are captured at bind time for the click callback.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        // 优先显示计划单名称,否则显示房屋
        String quartzJobName = data.get(position).getQuartzJobName();
        // Title priority is the plan job name, then house-unit-room, then the bean's name, then an
        // empty string.
        if (TextUtils.isEmpty(quartzJobName)) {
            // 格式化房屋字符串,"楼栋名-单元名-房间名"
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(data.get(position).getHouseName())) {
                builder.append(data.get(position).getHouseName());
                builder.append("-");
            }
            if (!TextUtils.isEmpty(data.get(position).getUnitName())) {
                builder.append(data.get(position).getUnitName());
                builder.append("-");
            }
            if (!TextUtils.isEmpty(data.get(position).getRoomName())) {
                builder.append(data.get(position).getRoomName());
                builder.append("-");
            }

            // The trailing "-" is cut off as in the online list. For example, house "A" and unit
            // "2" give "A-2".
            if (builder.length() > 0) {
                holderHelper.setText(R.id.tvUserName,
                        builder.substring(0, builder.length() - 1));
            } else {
                if (!TextUtils.isEmpty(data.get(position).getName())) {
                    holderHelper.setText(R.id.tvUserName,
                            (data.get(position).getName() + ""));
                } else {
                    holderHelper.setText(R.id.tvUserName, "");
                }
            }
        } else {
            holderHelper.setText(R.id.tvUserName, quartzJobName);
        }


        // 服务状态
        GlideLoadUtils.getInstance().glideLoad(context, sourceImageResource[data.get(position).getProperty() < sourceImageResource.length ? data.get(position).getProperty() : sourceImageResource.length - 1], (ImageView) holderHelper.getView(R.id.item_tenement_state));


        // 维修类型
        String repairTypeName = data.get(position).getRepairTypeName();
        // A null or empty type name becomes "", so a reused row is cleared.
        holderHelper.setText(R.id.tvDemandType, !TextUtils.isEmpty(repairTypeName) ? repairTypeName : "");


        // 维修状态
        TextView tvDemand = holderHelper.getView(R.id.tvDemand);
        // A negative id shows as waiting for upload, and a zero or positive id shows as pending
        // handling.
        tvDemand.setText(data.get(position).getId() < 0 ? "待上传" : "待处理");

        // Math.abs drops the sign, so ids -12 and 12 both display as 12.
        holderHelper.setText(R.id.tvTime, context.getString(R.string.repair_number) + ": " + Math.abs(data.get(position).getId()) + "");


        // 隐藏已评价印章
        holderHelper.setVisibility(R.id.item_tenement_seal, View.GONE);
    }
}
