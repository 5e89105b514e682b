/*
 * Binds one message-center entry to a row with its title, timestamp, content and an unread marker,
 * and routes its two buttons to a caller-supplied OnItemChildClickListener. Entries with state 0
 * count as unread and show both the marker and a mark-read button. The detail button is wired on
 * every row. Both callbacks receive the entry and its position.
 */
package com.melvidex.everyenjoy.tenement.holder.messages_center;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.MessagesCenterResult;
import com.melvidex.everyenjoy.tenement.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MessagesCenterHolder extends CustomHolder<MessagesCenterResult.ListBean> {

    private OnItemChildClickListener mListener;

    public MessagesCenterHolder(Context context, List<MessagesCenterResult.ListBean> listBeen,
                                int resId, OnItemChildClickListener listener) {
        super(context, listBeen, resId);
        this.mListener = listener;
    }

    @Override
    public void initView(final int position, final List<MessagesCenterResult.ListBean> data, Context context) {
        // Only the first row gets top padding, the qb_px_15 dimension. Every other row sets it
        // back to 0, which clears padding left over when a view bound as the first row is reused
        // at another position.
        holderHelper.getView(R.id.rl_root).setPadding(0, position==0?context.getResources().getDimensionPixelSize(R.dimen.qb_px_15):0, 0, 0);

        holderHelper.setText(R.id.tv_title, data.get(position).getTitle());
        holderHelper.setText(R.id.tv_time, DateUtils.getDateToString(data.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holderHelper.setText(R.id.tv_content, data.get(position).getContent());
        // Any state other than 0 hides both the unread dot and the read button.
        holderHelper.setVisibility(R.id.iv_unread, data.get(position).getState() == 0 ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.btn_read, data.get(position).getState() == 0 ? View.VISIBLE : View.GONE);

        holderHelper.getView(R.id.btn_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onRead(data.get(position), position);
                }
            }
        });

        holderHelper.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onGoDetail(data.get(position), position);
                }
            }
        });

    }

    public interface OnItemChildClickListener{
        void onRead(MessagesCenterResult.ListBean bean, int position);
        void onGoDetail(MessagesCenterResult.ListBean bean, int position);
    }
}
