/*
 * Base binding for a negative-feedback row, extended by the review and own-feedback rows. Whether
 * explainStatement is empty drives the status badge colour and text, the explanation area and the
 * detail button. A tap on the row opens the praise detail or repair detail screen, depending on
 * the item type. A tap on the detail layout goes to the listener set on the holder.
 */
package com.melvidex.everyenjoy.tenement.holder.negative;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.PraiseDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.model.negative.Negative;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class NegativeHolder extends CustomHolder<Negative> {

    public NegativeHolder(Context context, List<Negative> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<Negative> data, final Context context) {
        holderHelper.setText(R.id.item_negative_content, data.get(position).content);
        holderHelper.setText(R.id.item_negative_staff, data.get(position).staffName);
        holderHelper.setText(R.id.item_negative_type,data.get(position).negativeName);
        // TextUtils.isEmpty treats null and "" alike, so either one counts as not yet explained
        // (未解释).
        holderHelper.setBackgroundRes(R.id.item_negative_state, TextUtils.isEmpty(data.get(position).explainStatement) ? R.drawable.bg_brown_light_radius : R.drawable.bg_gray_radius);
        holderHelper.setText(R.id.item_negative_state, TextUtils.isEmpty(data.get(position).explainStatement) ? "未解释" : "已解释");
        holderHelper.setText(R.id.item_negative_explain, data.get(position).explainStatement);
        // INVISIBLE rather than GONE keeps the explanation area's space in the layout when it is
        // empty.
        holderHelper.setVisibility(R.id.item_negative_explain_layout, TextUtils.isEmpty(data.get(position).explainStatement) ? View.INVISIBLE : View.VISIBLE);
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 8 opens PraiseDetailActivity with the id as a string and praiseType 0; any
                // other type opens NewRepairsDetailActivity with the id as an int and isNoShow
                // true. The context must be a NewBaseActivity, or the cast fails.
                if (data.get(position).negativeType == 8) {
                    Bundle bundle = new Bundle();
                    bundle.putString("praiseId", String.valueOf(data.get(position).id));
                    bundle.putInt("praiseType", 0);
                    ((NewBaseActivity) context).readyGo(PraiseDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key.tenement.repair.id", data.get(position).id);
                    bundle.putBoolean("isNoShow", true);
                    ((NewBaseActivity) context).readyGo(NewRepairsDetailActivity.class, bundle);
                }
            }
        }));
        holderHelper.setText(R.id.item_negative_detail, TextUtils.isEmpty(data.get(position).explainStatement) ? "解释" : "查看");
        // Hidden when there is no explanation, so the 解释 text only appears if a subclass makes the
        // view visible again, as MyNegativeHolder does.
        holderHelper.setVisibility(R.id.item_negative_detail, TextUtils.isEmpty(data.get(position).explainStatement) ? View.GONE : View.VISIBLE);
        holderHelper.getView(R.id.item_negative_detail_layout).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position, data.get(position));
            }
        }));
    }
}
