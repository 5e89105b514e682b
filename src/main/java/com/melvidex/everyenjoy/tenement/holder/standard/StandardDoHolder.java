/*
 * Binds one patrol-standard task row: its name, a state label and colour, a dash-joined location
 * and up to three type tags. Tapping the row writes the task into the shared extras Bundle, starts
 * the activity returned by getStandardDoClass, then notifies the item click listener if one is
 * set. Subclasses change only the target activity.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardDoActivity;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.io.Serializable;
import java.util.List;

public class StandardDoHolder extends CustomHolder<StandardModel> {

    /**
     * Sent on as the "mine" extra and combined with state 0 to decide "canDo".
     */
    private boolean mine;
    /**
     * Supplied by the view listener and shared by every row it creates; it must be non-null,
     * because each click writes into it.
     */
    private Bundle bundle;

    public StandardDoHolder(Context context, List<StandardModel> list, int itemLayout, boolean mine, Bundle bundle) {
        super(context, list, itemLayout);
        this.mine = mine;
        this.bundle = bundle;
    }

    @Override
    public void initView(int position, List<StandardModel> data, Context context) {
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These keys are overwritten on each click, while any other keys already in the
                // bundle reach the activity unchanged.
                bundle.putString("standardId", String.valueOf(data.get(position).patrolStandard));
                // Only an unfilled task (state 0) in a list marked mine may be worked on; e.g.
                // state 2 with mine true gives false.
                bundle.putBoolean("canDo", data.get(position).state == 0 && mine);
                bundle.putBoolean("mine", mine);
                bundle.putSerializable("MS", (Serializable) data.get(position));
                Intent intent = new Intent(context, getStandardDoClass());
                intent.putExtras(bundle);
                context.startActivity(intent);

                // A null listener just skips this step; the activity has already been started
                // either way.
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));

        // Prefers patrolStandardName and falls back to name when it is null or empty.
        holderHelper.setText(R.id.item_standard_do_name, !TextUtils.isEmpty(data.get(position).patrolStandardName) ?
                data.get(position).patrolStandardName : data.get(position).name);
        // State values outside 0 to 3 keep this default text and the brown background below; e.g.
        // state 5 shows have_no_state.
        int stateStringId = R.string.have_no_state;;
        switch (data.get(position).state) {
            case 1://已完成
                stateStringId = R.string.has_complete;
                break;
            case 2://有问题
                stateStringId = R.string.has_problem;
                break;
            case 3:
                stateStringId = R.string.has_skip;
                break;
            case 0://没填写
                stateStringId = R.string.has_not_complete;
                break;
        }
        // Completed (1) is green, problem (2) is pink, and skipped (3) and unfilled (0) share the
        // brown default.
        int stateBackground = R.drawable.button_brown_enable;
        switch (data.get(position).state) {
            case 1:
                stateBackground = R.drawable.bg_btn_green;
                break;
            case 2:
                stateBackground = R.drawable.bg_btn_pink;
                break;
            case 3:
            case 0:
                stateBackground = R.drawable.button_brown_enable;
                break;
        }
        holderHelper.setText(R.id.item_standard_do_detail, stateStringId);
        holderHelper.setBackgroundRes(R.id.item_standard_do_detail, stateBackground);

        // Joins the non-empty parts of garden, house, unit and room with dashes; e.g. garden A,
        // house B, room D gives A-B-D, and with no garden name house B alone gives -B.
        StringBuilder location = new StringBuilder();
        if (!TextUtils.isEmpty(data.get(position).gardenName)) {
            location.append(data.get(position).gardenName);
        }
        if (!TextUtils.isEmpty(data.get(position).houseName)) {
            location.append("-").append(data.get(position).houseName);
        }
        if (!TextUtils.isEmpty(data.get(position).unitName)) {
            location.append("-").append(data.get(position).unitName);
        }
        if (!TextUtils.isEmpty(data.get(position).roomName)) {
            location.append("-").append(data.get(position).roomName);
        }
        // Hidden when every part is empty.
        holderHelper.setVisibility(R.id.item_standard_do_location, location.length() > 0 ? View.VISIBLE : View.GONE);
        holderHelper.setText(R.id.item_standard_do_location, location.toString());

        // Each type tag is shown only when its name is non-empty, and its text is set to an empty
        // string otherwise.
        holderHelper.setVisibility(R.id.item_standard_do_type, !TextUtils.isEmpty(data.get(position).typeName1) ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.item_standard_do_type2, !TextUtils.isEmpty(data.get(position).typeName2) ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.item_standard_do_type3, !TextUtils.isEmpty(data.get(position).typeName3) ? View.VISIBLE : View.GONE);

        holderHelper.setText(R.id.item_standard_do_type, !TextUtils.isEmpty(data.get(position).typeName1) ? data.get(position).typeName1 : "");
        holderHelper.setText(R.id.item_standard_do_type2, !TextUtils.isEmpty(data.get(position).typeName2) ? data.get(position).typeName2 : "");
        holderHelper.setText(R.id.item_standard_do_type3, !TextUtils.isEmpty(data.get(position).typeName3) ? data.get(position).typeName3 : "");

    }

    /**
     * OfflineStandardDoHolder overrides this to open OfflineStandardDoActivity.
     */
    protected Class<?> getStandardDoClass() {
        return StandardDoActivity.class;
    }
}
