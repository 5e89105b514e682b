/*
 * Binds message rows in the item_tenement layout: the sender name, a fixed action phrase chosen by
 * sender type, the message title, and the creation time formatted by DateUtils.getTopicTimeStr.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.MessageModel;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MessageModel.ListBean> {

    public MessageListAdapter(Context mContext, List<MessageModel.ListBean> mDatas) {
        super(mContext, R.layout.item_tenement, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, MessageModel.ListBean data) {
        holderHelper.setText(R.id.tvUserName,data.getSender().getName());
        // Sender type 1 reads as raising a service request and type 2 as assigning a task; any
        // other value sets empty text.
        if (data.getSenderType()==1)
            holderHelper.setText(R.id.tvDemand,"发起了报事需求");
        else if (data.getSenderType()==2)
            holderHelper.setText(R.id.tvDemand,"指派了一项任务");
        else
            holderHelper.setText(R.id.tvDemand,"");
        holderHelper.setText(R.id.tvDemandType, data.getTitle());
        holderHelper.setText(R.id.tvTime, DateUtils.getTopicTimeStr(data.getCreateTime()));
    }
}
