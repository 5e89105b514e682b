/*
 * Binds one advice item: it shows the content and the reply text, marks the item unreplied or
 * replied by its type, and forwards clicks through ClickProxy to the listener that
 * InspectViewListener sets.
 */
package com.melvidex.everyenjoy.tenement.holder.inspect;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.inspect.InspectAdvice;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class InspectHolder extends CustomHolder<InspectAdvice> {
    public InspectHolder(Context context, List<InspectAdvice> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<InspectAdvice> data, Context context) {
        // The handler keeps the position and the list from bind time, so it reports the item that
        // was bound here.
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));

        holderHelper.setText(R.id.item_inspect_content, data.get(position).content);
        holderHelper.setText(R.id.item_inspect_reply, data.get(position).reply);
        // Type 1 shows "未回复" (unreplied) in pink; any other type shows "已回复" (replied) in brown.
        holderHelper.setText(R.id.item_inspect_state, data.get(position).type == 1 ? "未回复" : "已回复");
        holderHelper.setTextColorRes(R.id.item_inspect_state, data.get(position).type == 1 ? R.color.theme_color_pink : R.color.theme_color_brown);
    }

}
