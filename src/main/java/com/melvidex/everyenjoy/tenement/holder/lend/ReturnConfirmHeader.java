/*
 * Header whose only job is reading back the remark text held in its remark view. getRemark returns
 * an empty string when that view cannot be found.
 */
package com.melvidex.everyenjoy.tenement.holder.lend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class ReturnConfirmHeader extends CustomPeakHolder {

    public ReturnConfirmHeader(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public String getRemark() {
        TextView remark = (TextView) holderHelper.getView(R.id.header_return_confirm_remark);
        return remark == null ? "" : remark.getText().toString();
    }

}
