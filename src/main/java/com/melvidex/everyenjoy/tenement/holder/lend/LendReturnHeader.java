/*
 * Header for the return screen that shows the borrower, item, lend time and lend remark, and adds
 * the return time and return remark once a return time is set. initView reads returnTime and
 * returnRemark from fields, so their setters must run before binding. getRemark reads the
 * displayed return remark back. Tapping the borrower row opens OwnerInfoActivity for that user's
 * id.
 */
package com.melvidex.everyenjoy.tenement.holder.lend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.im.OwnerInfoActivity;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class LendReturnHeader extends CustomPeakHolder {

    /**
     * lendTime and returnTime are preformatted strings shown as given. returnTime and returnRemark
     * are not constructor arguments and stay null until their setters run.
     */
    private String goodName, lendTime, returnTime, remark, returnRemark, userNickName, userId;

    public LendReturnHeader(Context context, View header, String goodName, String lendTime, String remark, String userNickName, String userId) {
        super(header);
        this.context = context;
        this.goodName = goodName;
        this.lendTime = lendTime;
        this.remark = remark;
        this.userNickName = userNickName;
        this.userId = userId;
    }

    @Override
    public void initView(int position, Context context) {
        super.initView(position, context);

        holderHelper.setText(R.id.header_lend_return_user, "借用人: " + userNickName);
        holderHelper.getView(R.id.header_lend_return_user_layout).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOwnerInfo(userId);
            }
        }));
        holderHelper.setText(R.id.header_lend_return_good, goodName);
        holderHelper.setText(R.id.header_lend_return_lend_time, "借出时间: " + lendTime);
        holderHelper.setText(R.id.header_lend_return_lend_remark, "借出备注: " + (TextUtils.isEmpty(remark) ? "无" : remark));
        // A single emptiness test on returnTime controls the return-time text, the remark text and
        // the divider line, so all three appear or disappear together.
        holderHelper.setVisibility(R.id.header_lend_return_return_time, !TextUtils.isEmpty(returnTime) ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.header_lend_return_remark, !TextUtils.isEmpty(returnTime) ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.header_lend_return_line, TextUtils.isEmpty(returnTime) ? View.GONE : View.VISIBLE);
        holderHelper.setText(R.id.header_lend_return_return_time, "归还时间: " + returnTime);
        StringBuilder remarkBuilder = new StringBuilder();
        // With no return time the builder stays empty, which clears any earlier remark text. With
        // a return time and an empty returnRemark, the label is followed by the placeholder text.
        if (!TextUtils.isEmpty(returnTime)) {
            remarkBuilder.append("归还备注: ");
            if (TextUtils.isEmpty(returnRemark)) remarkBuilder.append("无");
            else remarkBuilder.append(returnRemark);
        }
        holderHelper.setText(R.id.header_lend_return_remark, remarkBuilder.toString());
    }

    private void toOwnerInfo(String userId) {
        Bundle bundle = new Bundle();
        // The user id is passed as a Bundle extra under the key "userId".
        bundle.putString("userId", userId);
        Intent intent = new Intent(context, OwnerInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getRemark() {
        // Returns the text currently displayed, including the return-remark label, or an empty
        // string when no return time was set at the last bind.
        TextView remarkView = (TextView) holderHelper.getView(R.id.header_lend_return_remark);
        return remarkView.getText().toString();
    }

    public void setReturnRemark(String remark) {
        this.returnRemark = remark;
    }

}
