/*
 * Binds a notice to a message row: its title, plus its creation time formatted as month, day and
 * time. Taps go to the inherited item listener together with the notice at that position.
 */
package com.melvidex.everyenjoy.tenement.holder.message;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.NoticeModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageHolder extends CustomHolder<NoticeModel> {
    public MessageHolder(Context context, List<NoticeModel> data, int resId) {
        super(context, data, resId);
    }


    @Override
    public void initView(final int position, final List<NoticeModel> data, Context context) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position, data.get(position));
            }
        });

        holderHelper.setText(R.id.item_message_title, data.get(position).title);

        Date date = new Date(data.get(position).createTime);
        String dateString = new SimpleDateFormat("MM月dd日 HH:mm", Locale.SIMPLIFIED_CHINESE).format(date);
        // Only the month's leading zero is dropped, because the pattern starts with MM. For
        // example, "03月05日 09:30" becomes "3月05日 09:30" and the day keeps its zero.
        if (dateString.startsWith("0"))
            dateString = dateString.substring(1, dateString.length());

        holderHelper.setText(R.id.item_message_date, dateString);
    }
}
