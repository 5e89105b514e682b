/*
 * Adapter view factory that creates a MessagesCenterHolder for each body row and gives it the
 * single child-click listener passed in, so read and detail taps from every row reach that
 * listener.
 */
package com.melvidex.everyenjoy.tenement.holder.messages_center;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.MessagesCenterResult;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class MessagesCenterViewListener extends DefaultAdapterViewListener<MessagesCenterResult.ListBean>{

    private MessagesCenterHolder.OnItemChildClickListener mListener;

    public MessagesCenterViewListener(MessagesCenterHolder.OnItemChildClickListener listener){
        this.mListener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<MessagesCenterResult.ListBean> data, int resId) {
        // The listener may be null, since the holder checks it before each callback.
        return new MessagesCenterHolder(context, data, resId, mListener);
    }
}
