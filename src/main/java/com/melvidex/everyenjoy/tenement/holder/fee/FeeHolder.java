/*
 * Binds one fee-payer row: room address, fee type, owner name, phone, and the fee end date
 * coloured by its distance from now. The phone and history taps first report position -1 with the
 * entry to the item listener, then dial or open the payment history. The reminder-record tap opens
 * the record screen, and the QR code tap reports the real position. The index given at
 * construction is passed to the record screen, or replaced by the entry's own state when it is
 * negative.
 */
package com.melvidex.everyenjoy.tenement.holder.fee;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.fee.FeePayHistoryActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.FeeTipRecordActivity;
import com.melvidex.everyenjoy.tenement.activity.im.OwnerInfoActivity;
import com.melvidex.everyenjoy.tenement.model.fee.FeeUser;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.melvidex.everyenjoy.tenement.widget.bottommenu.BottomMenuDialog;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class FeeHolder extends CustomHolder<FeeUser> {

    /**
     * When negative, toTipRecord sends the entry's state instead and requires that state to be 1,
     * 2 or 4.
     */
    private int index;
    private BottomMenuDialog dialog;
    private FragmentManager manager;

    public FeeHolder(Context context, List<FeeUser> lists, int itemID, FragmentManager manager, int index) {
        super(context, lists, itemID);
        this.index = index;
        this.manager = manager;
    }

    @Override
    public void initView(final int position, final List<FeeUser> data, Context context) {
        super.initView(position, data, context);

        FeeUser feeUser = data.get(position);

        // The room label joins the four names with hyphens. A null name shows as the text "null",
        // because of string concatenation.
        holderHelper.setText(R.id.item_fee_room, feeUser.gardenName + "-" + feeUser.houseName + "-" + feeUser.unitName + "-" + feeUser.roomName);
        holderHelper.setText(R.id.item_fee_type, feeUser.feeTypeName);
        holderHelper.setText(R.id.item_fee_nickname, feeUser.nickName);
        holderHelper.setText(R.id.item_fee_phone, feeUser.mobile);
        holderHelper.setText(R.id.item_fee_end_date, DateUtils.getDateToString(feeUser.endDate, "yyyy年MM月dd日"));
        // The colour depends on the current time, so the same row can change colour on a later
        // bind.
        holderHelper.setTextColor(R.id.item_fee_end_date, getColorByEndDate(feeUser.endDate));

        // Each bind sets new listeners, replacing those from an earlier bind of a recycled view.
        // Taps therefore always use this bind's position and list.
        holderHelper.getView(R.id.iv_phone).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCall(data.get(position));
            }
        }));

        holderHelper.getView(R.id.iv_history).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHistory(data.get(position));
            }
        }));

        holderHelper.getView(R.id.item_fee_tip_record).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTipRecord(data.get(position));
            }
        }));

        holderHelper.getView(R.id.item_fee_qr_code).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only tap that reports a real position. The phone and history taps
                // report -1, so the listener can tell them apart.
                if (listener != null)
                    listener.onItemClick(position, data.get(position));
            }
        }));

    }

    private void toTipRecord(FeeUser feeUser) {
        // With a negative index, the state must be "1", "2" or "4", otherwise a toast is shown and
        // nothing opens. With an index of 0 or more, any state passes.
        if (index < 0 && (!"1".equals(feeUser.state) && !"2".equals(feeUser.state) && !"4".equals(feeUser.state))) {
            ToastUtils.showToastGravityCenter("记录状态有误！");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("userId", feeUser.id);
        bundle.putInt("roomId", feeUser.roomId);
        // When index is negative, the check above has already limited state to 1, 2 or 4, so
        // parseInt gets a number. For example, state "2" sends 2.
        bundle.putInt("index", index < 0 ? Integer.parseInt(feeUser.state) : index);

        Intent intent = new Intent(context, FeeTipRecordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showTipDialog(final FeeUser data, final int position) {
        if (dialog == null)
            dialog = new BottomMenuDialog.BottomMenuBuilder()
                    .addItem("联系业主", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCall(data);
                        }
                    })
                    .addItem("短信通知", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onItemClick(position, data);
                        }
                    })
                    .addItem("取消", null)
                    .build();

        dialog.show(manager);
    }

    private void onCall(FeeUser data) {
        // The listener is notified with -1 before dialing, which keeps this event distinct from
        // the QR tap.
        if (listener != null)
            listener.onItemClick(-1, data);

        IntentActionUtil.onCall(context, data.mobile, false);
    }

    private void onHistory(FeeUser data) {
        if (listener != null)
            listener.onItemClick(-1, data);

        Bundle bundle = new Bundle();
        // The history screen receives only feeId.
        bundle.putString("feeId", data.feeId);

        Intent intent = new Intent(context, FeePayHistoryActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void toOwnerInfo(int userId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("userId", String.valueOf(userId));
        Intent intent = new Intent(context, OwnerInfoActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    private int getColorByEndDate(long endDate) {
        // A positive distance means endDate is still ahead; a negative one means it has passed.
        long distance = endDate - System.currentTimeMillis();

        // 30 / 90 / 180 天
        if (distance < 0) {
            // Example: an endDate 40 days ago gives abs 3456000000, which is between the 30-day
            // and 90-day limits, so the second overdue shade is used.
            long abs = Math.abs(distance);
            if (abs < 2592000000L) {
                return Color.parseColor("#FF8A80");
            } else if (abs < 7776000000L) {
                return Color.parseColor("#F15C55");
            } else if (abs < 15552000000L) {
                return Color.parseColor("#E32E2B");
            } else {
                return Color.parseColor("#D50000");
            }
        } else {
            // Example: an endDate 100 days ahead gives 8640000000, which is at or above the 90-day
            // limit and below the 180-day limit, so the third shade is used.
            if (distance < 2592000000L) {
                return Color.parseColor("#DDCB05");
            } else if (distance < 7776000000L) {
                return Color.parseColor("#9FC116");
            } else if (distance < 15552000000L) {
                return Color.parseColor("#60B627");
            } else {
                return Color.parseColor("#22AC38");
            }
        }

    }
}
