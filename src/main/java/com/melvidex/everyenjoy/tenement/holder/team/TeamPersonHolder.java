/*
 * Binds one team member's work entry to a row. The row shows the name with a completion tag in a
 * color that reflects the state, forwards a row click to the listener, and has a call button that
 * dials the member's phone. State 0 counts as unfinished and any other value as finished, for both
 * the tag text and the color.
 */
package com.melvidex.everyenjoy.tenement.holder.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class TeamPersonHolder extends CustomHolder<RepairTeamWork> {

    public TeamPersonHolder(Context context, List<RepairTeamWork> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(final int position, final List<RepairTeamWork> data, final Context context) {
        // The position and list captured here come from this bind, so the listener receives the
        // item shown at bind time.
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));

        // For example, a staffName of X with state 0 renders as X(未完成), and any non-zero state
        // gives X(已完成).
        holderHelper.setText(R.id.item_team_person_name, new StringBuilder().append(data.get(position).staffName)
                .append("(")
                .append(data.get(position).state == 0 ? "未完成" : "已完成")
                .append(")").toString());
        // Pink means unfinished and green means finished, matching the tag above.
        holderHelper.setTextColorRes(R.id.item_team_person_name, data.get(position).state == 0 ? R.color.theme_color_pink : R.color.theme_color_green);
        ImageView imageView = (ImageView) holderHelper.getView(R.id.item_team_person_call);
        // The layout may lack the call button; without it, only the row click is wired.
        if (imageView != null) {
            imageView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty phone shows a centered toast and returns before any call
                    // intent is made.
                    if (TextUtils.isEmpty(data.get(position).staffPhone)) {
                        ToastUtils.showToastGravityCenter("暂无电话信息");
                        return;
                    }
                    IntentActionUtil.onCall(context, data.get(position).staffPhone);
                }
            }));
        }

    }
}
