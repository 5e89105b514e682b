/*
 * Binds a garden entry as a selectable row. The row shows the name and a selection mark when the
 * garden matches the one held by the hosting activity, and it forwards a row click to the
 * listener.
 */
package com.melvidex.everyenjoy.tenement.holder.team;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkGardenActivity;
import com.melvidex.everyenjoy.tenement.model.GardenBean;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class TeamWorkHolder extends CustomHolder<GardenBean> {
    public TeamWorkHolder(Context context, List<GardenBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(final int position, final List<GardenBean> datas, Context context) {
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, datas.get(position));
                }
            }
        }));
        // The context must be a TeamWorkGardenActivity, or the cast throws ClassCastException.
        // Only the row whose id equals that activity's garden id shows the mark.
        holderHelper.setVisibility(R.id.ivIsSelected, datas.get(position).getId() == ((TeamWorkGardenActivity)context).getGardenId() ? View.VISIBLE : View.GONE);
        holderHelper.setText(R.id.tvGardenName, datas.get(position).getName());
    }
}
