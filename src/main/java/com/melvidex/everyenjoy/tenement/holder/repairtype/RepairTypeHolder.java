/*
 * List row for a repair type that can sit at one of three levels. The type field picks which of
 * three checkboxes shows, and all three get the same name and checked state. A left spacer widens
 * with the level to indent the row, and tapping the row sends its position and model to the item
 * click listener.
 */
package com.melvidex.everyenjoy.tenement.holder.repairtype;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class RepairTypeHolder extends CustomHolder<RepairTypeModel> {

    public RepairTypeHolder(Context context, List<RepairTypeModel> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<RepairTypeModel> data, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        ((CheckBox) holderHelper.getView(R.id.item_repair_type_check)).getPaint().setFakeBoldText(true);
        // Only types 1, 2 and 3 show a checkbox; any other type hides all three.
        holderHelper.setVisibility(R.id.item_repair_type_check, data.get(position).type == 1 ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.item_repair_type_check2, data.get(position).type == 2 ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.item_repair_type_check3, data.get(position).type == 3 ? View.VISIBLE : View.GONE);
        // An empty or null name shows a fixed placeholder text instead.
        holderHelper.setText(R.id.item_repair_type_check, TextUtils.isEmpty(data.get(position).name) ? "未知" : data.get(position).name);
        holderHelper.setText(R.id.item_repair_type_check2, TextUtils.isEmpty(data.get(position).name) ? "未知" : data.get(position).name);
        holderHelper.setText(R.id.item_repair_type_check3, TextUtils.isEmpty(data.get(position).name) ? "未知" : data.get(position).name);
        holderHelper.setChecked(R.id.item_repair_type_check, data.get(position).checked);
        holderHelper.setChecked(R.id.item_repair_type_check2, data.get(position).checked);
        holderHelper.setChecked(R.id.item_repair_type_check3, data.get(position).checked);
        View view = holderHelper.getView(R.id.item_repair_type_left);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The indent is one qb_px_100 step for each level above 1, so type 1 gives width 0 and
        // type 3 gives two steps.
        layoutParams.width = (data.get(position).type - 1) * context.getResources().getDimensionPixelSize(R.dimen.qb_px_100);
        view.setLayoutParams(layoutParams);
    }
}
