/*
 * Binds one lend record to a list row, showing the borrower, the item, a remark and a time chosen
 * by the record's state, and passes row taps to the inherited item listener. State 0 selects the
 * lend remark and lend time, and any other state selects the return ones.
 */
package com.melvidex.everyenjoy.tenement.holder.lend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.lend.LendRecord;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LendRecordHolder extends CustomHolder<LendRecord> {

    public LendRecordHolder(Context context, List<LendRecord> data, int resId) {
        super(context, data, resId);
    }

    @Override
    public void initView(int position, List<LendRecord> data, Context context) {
        super.initView(position, data, context);

        // The record is looked up by index when the tap happens, and nothing happens while no
        // listener is set.
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClick(position, data.get(position));
            }
        }));

        holderHelper.setText(R.id.item_lend_record_lend_user, data.get(position).userNickName);
        holderHelper.setText(R.id.item_lend_record_lend_user_phone, data.get(position).userName);
        holderHelper.setText(R.id.item_lend_record_good, data.get(position).borrowingName);

        // For example, state 1 with an empty returnInfo shows the return label followed by the
        // placeholder text.
        String remark = data.get(position).state == 0 ? data.get(position).borrowingInfo : data.get(position).returnInfo;
        holderHelper.setText(R.id.item_lend_record_remark, (data.get(position).state == 0 ? "借出备注: " : "归还备注: ") + (TextUtils.isEmpty(remark) ? "无" : remark));

        // The row needs both state 0 and a non-zero createTime, but the time text below is still
        // formatted when the row is hidden.
        holderHelper.setVisibility(R.id.item_lend_record_lend_time_layout, data.get(position).state == 0 && 0 != data.get(position).createTime ? View.VISIBLE : View.GONE);
        holderHelper.setText(R.id.item_lend_record_lend_time, DateUtils.getDateToString(data.get(position).createTime, "yyyy/MM/dd HH:mm"));
        // returnTime is a string, so an empty value means absent. When it is empty the row is
        // hidden and its text is left as it was.
        holderHelper.setVisibility(R.id.item_lend_record_return_time_layout, 1 == data.get(position).state && !TextUtils.isEmpty(data.get(position).returnTime) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(data.get(position).returnTime))
            holderHelper.setText(R.id.item_lend_record_return_time, DateUtils.getDateToString(data.get(position).returnTime, "yyyy/MM/dd HH:mm"));
    }

}
