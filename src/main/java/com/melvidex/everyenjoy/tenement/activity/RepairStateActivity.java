/*
 * Lets the user change the state of one repair report by picking from four fixed states. The state
 * name passed in the bundle marks the matching row. Tapping another row sends a PATCH with that
 * state's numeric id. On success the screen marks the new row, returns the state name and id with
 * result code 101, and closes. The adapter records the marked row's position while it draws rows,
 * and the click listener uses that to ignore taps on the state already in effect.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDistributepeopleBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.RepairStateModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * @description: 修改报事状态
 */
public class RepairStateActivity extends NewBaseActivity<ActivityDistributepeopleBinding> {

    private RepairStateListAdapter repairStateListAdapter;
    private String state;
    /**
     * Forms the path segment of the PATCH request that identifies which report is changed.
     */
    private int repairID;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairID = extras.getInt("repairID");
        // A state name, not an id; it is matched by string equality against the row names below.
        state = extras.getString("state");
    }

    @Override
    protected void initViewAndData() {
        setTitle("修改报事状态");
        List<RepairStateModel> data = new ArrayList<>();
        // The ids 1 to 4 are what the server receives as the new state, while the names must equal
        // the incoming state string for the tick to appear.
        RepairStateModel repairStateModel = new RepairStateModel();
        repairStateModel.setId(1);
        repairStateModel.setName("待确认");
        data.add(repairStateModel);

        RepairStateModel repairStateModel1 = new RepairStateModel();
        repairStateModel1.setId(2);
        repairStateModel1.setName("处理中");
        data.add(repairStateModel1);

        RepairStateModel repairStateModel2 = new RepairStateModel();
        repairStateModel2.setId(3);
        repairStateModel2.setName("已完成");
        data.add(repairStateModel2);

        RepairStateModel repairStateModel3 = new RepairStateModel();
        repairStateModel3.setId(4);
        repairStateModel3.setName("已撤回");
        data.add(repairStateModel3);
        repairStateListAdapter = new RepairStateListAdapter(this, data);
        getBinding().lvRepairPeople.setAdapter(repairStateListAdapter);
        getBinding().lvRepairPeople.setOnItemClickListener((parent, view, position, id) -> {
            // getSelectPosition is the row that matched when drawn, or -1 if none has; for
            // example, with state "处理中", tapping row 1 does nothing and tapping row 2 sends id 3.
            if (position != repairStateListAdapter.getSelectPosition()) {
                RepairStateModel model = repairStateListAdapter.getItem(position);
                onUpdateState(model);
            }
        });

        // The name must be set before the first draw, because fillData compares every row against
        // it.
        repairStateListAdapter.setSelect(state);
        repairStateListAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    private void onUpdateState(final RepairStateModel model) {
        // The form carries one field, state, holding the chosen id as text, for example "4" for
        // 已撤回.
        FormBody requsetBody = new FormBody.Builder()
                .add("state", "" + model.getId())
                .build();
        // The report id goes in the path and the stored fsToken in the SUID query parameter,
        // alongside the Cookie header.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.service.example/aapi/maintains/" + repairID + "?SUID=" + PreferenceUtil.readString("fsToken"))
                .requestBody(requsetBody)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        showToastShort("修改成功！");
                        // Moves the tick to the new row before the screen closes.
                        repairStateListAdapter.setSelect(model.getName());
                        repairStateListAdapter.notifyDataSetChanged();
                        Intent tagIntent = new Intent();
                        tagIntent.putExtra("state", model.getName());
                        tagIntent.putExtra("stateID", model.getId());
                        // The caller gets the new name under "state" and the numeric id under
                        // "stateID", with result code 101.
                        setResult(101, tagIntent);
                        finish();
                    }
                });
    }

    /**
     * Draws each state with the item_select_plot layout and shows the tick image only on the row
     * whose name equals the selected name.
     */
    class RepairStateListAdapter extends BaseListAdapter<RepairStateModel> {

        private String name;
        /**
         * Holds -1 until a row with the selected name is drawn.
         */
        private int pos = -1;

        public RepairStateListAdapter(Context context, List<RepairStateModel> mDatas) {
            super(context, R.layout.item_select_plot, mDatas);
        }

        @Override
        protected void fillData(ViewHolderHelper helper, int position, RepairStateModel model) {
            ImageView ivIsSelected = helper.getView(R.id.ivIsSelected);
            helper.setText(R.id.tvGardenName, model.getName());
            if (name.equals(model.getName())) {
                ivIsSelected.setVisibility(View.VISIBLE);
                // pos changes only on a match, so it stays -1 if the passed state is none of the
                // four names, and then every tap sends an update.
                pos = position;
            } else {
                ivIsSelected.setVisibility(View.GONE);
            }
        }

        public void setSelect(String name) {
            this.name = name;
        }

        public int getSelectPosition() {
            return pos;
        }
    }
}
