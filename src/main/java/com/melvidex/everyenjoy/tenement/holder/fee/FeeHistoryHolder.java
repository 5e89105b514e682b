/*
 * Binds one fee payment record: fee name, received amount with a currency suffix, payment time,
 * the covered start–end period, a payment method label and an online marker. The payment time is
 * coloured by comparing it with the covered period. A time inside the period gets one colour; a
 * time after the end gets one of four shades by how late it was; a time before the start gets one
 * of four shades by how early it was. Payment method codes arrive as strings, which
 * getMethodMessage maps to labels and isOnline tests for the marker.
 */
package com.melvidex.everyenjoy.tenement.holder.fee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.fee.FeeHistory;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class FeeHistoryHolder extends CustomHolder<FeeHistory> {

    public FeeHistoryHolder(Context context, List<FeeHistory> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(int position, List<FeeHistory> data, Context context) {
        super.initView(position, data, context);

        FeeHistory bean = data.get(position);

        holderHelper.setText(R.id.item_fee_history_name, bean.getFeeName());
        // String concatenation turns the amount into text followed by the suffix.
        holderHelper.setText(R.id.item_fee_history_amount, bean.getReceivedAmount() + "元");

        holderHelper.setText(R.id.item_fee_history_pay_time, DateUtils.getDateToString(bean.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        // The colour is derived from the record's own three timestamps, not from the current time.
        holderHelper.setTextColor(R.id.item_fee_history_pay_time, getColorByEndDate(bean.getCreateTime(), bean.getStartTime(), bean.getEndTime()));

        // The period ends use DateUtils' default format, unlike the explicit pattern used for the
        // payment time.
        holderHelper.setText(R.id.item_fee_history_time_period, DateUtils.getDateToString(bean.getStartTime()) + " - " + DateUtils.getDateToString(bean.getEndTime()));
        holderHelper.setText(R.id.item_fee_history_method, getMethodMessage(bean.getPayMethod()));

        // GONE rather than INVISIBLE, so a non-online row leaves no empty space where the marker
        // would be.
        holderHelper.setVisibility(R.id.img_online, isOnline(bean.getPayMethod()) ? View.VISIBLE : View.GONE);
    }

    private String getMethodMessage(String payMethod) {
        String method;
        // Both null and empty give the unknown label, and so does any code that is not matched
        // below.
        if (TextUtils.isEmpty(payMethod)) {
            method = "未知";
        } else {
            // A switch on a String compares exact text, so values such as "03" or " 3" fall to the
            // default branch.
            switch (payMethod) {
                case "1":
                    method = "现金";
                    break;
                case "2":
                    method = "POS";
                    break;
                case "3":
                    method = "扫码";
                    break;
                case "4":
                    method = "赠送减免";
                    break;
                case "5":
                    method = "开发代缴";
                    break;
                case "6":
                    method = "对公转账";
                    break;
                case "7":
                    method = "微信_app";
                    break;
                case "8":
                    method = "小程序支付";
                    break;
                case "9":
                    method = "APP支付宝支付";
                    break;
                case "10":
                    method = "招商银行";
                    break;
                case "11":
                    method = "招行APP支付";
                    break;
                case "12":
                    method = "赠送减免原因一(LD)";
                    break;
                case "13":
                    method = "赠送减免原因二(JT)";
                    break;
                case "14":
                    method = "赠送减免原因三(WY)";
                    break;
                case "15":
                    method = "赠送减免原因四(KF)";
                    break;
                case "16":
                    method = "赠送减免原因五(XM)";
                    break;
                default:
                    method = "未知";
            }

        }

        return method;
    }

    /**
     * Only codes 3, 7, 8, 9, 10 and 11 count as online. When a new code is added to
     * getMethodMessage, this list needs to be checked too.
     */
    private boolean isOnline(String payMethod) {
        if (TextUtils.isEmpty(payMethod))
            return false;

        return payMethod.equals("3")
                || payMethod.equals("7")
                || payMethod.equals("8")
                || payMethod.equals("9")
                || payMethod.equals("10")
                || payMethod.equals("11");
    }

    private int getColorByEndDate(long createTime, long startTime, long endTime) {
        // The payment counts as inside the period when createTime equals startTime, equals
        // endTime, or lies strictly between them.
        if (createTime == startTime || (startTime < createTime && createTime < endTime) || createTime == endTime) {
            return Color.parseColor("#DDCB05");
        } else if (createTime > endTime) {
            // Example: a payment 45 days after endTime gives 3888000000 ms, which is not below the
            // 30-day limit but is below the 90-day limit, so the second shade is used.
            long distance = createTime - endTime;

            // 30 / 90 / 180 天
            if (distance < 2592000000L) {
                // The limits are millisecond counts, for example 30 × 86400000 = 2592000000, so
                // all three times are treated as epoch milliseconds.
                return Color.parseColor("#FF8A80");
            } else if (distance < 7776000000L) {
                return Color.parseColor("#F15C55");
            } else if (distance < 15552000000L) {
                return Color.parseColor("#E32E2B");
            } else {
                return Color.parseColor("#D50000");
            }
        } else {
            // This is reached when the payment was made before startTime. Example: 10 days early
            // gives 864000000, which is below the first limit, so the first shade is used.
            long distance = startTime - createTime;

            if (distance < 2592000000L) {
                return Color.parseColor("#AEC312");
            } else if (distance < 7776000000L) {
                return Color.parseColor("#80BC1F");
            } else if (distance < 15552000000L) {
                return Color.parseColor("#51B42B");
            } else {
                return Color.parseColor("#22AC38");
            }
        }
    }
}
