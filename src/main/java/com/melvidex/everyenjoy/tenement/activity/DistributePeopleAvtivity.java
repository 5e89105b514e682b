/*
 * Shows the staff who can handle a given maintenance type and returns the one tapped to the
 * caller. initViewAndData fetches the list, filtered by the type id received as "repairID", then
 * builds the adapter and marks the previously chosen person. Tapping a row sends that person's id
 * number and id back with result code 102.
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
import com.melvidex.everyenjoy.tenement.model.Staffs;

import java.util.List;

public class DistributePeopleAvtivity extends NewBaseActivity<ActivityDistributepeopleBinding> {
    private RepairPeopleAdapter repairPeopleAdapter;
    private String people = "";
    private int repairID;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // people is the caller's current handler text, used to mark the matching row.
        people = extras.getString("people");
        repairID = extras.getInt("repairID");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void initViewAndData() {
        setTitle("处理人员");

        showLoadingDialog();
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/staffs/" +
                        "?SUID=" + PreferenceUtil.readString("fsToken"))
                .addParams("maintainTypeId", "" + repairID)
                .build()
                .execute(new BaseCallback<Staffs>(this, this) {
                    @Override
                    public void onSuccess(Staffs staffs, int id) {
                        // The adapter exists only after this response arrives, so the list stays
                        // empty until the request succeeds.
                        repairPeopleAdapter = new RepairPeopleAdapter(DistributePeopleAvtivity.this, staffs.getList());
                        getBinding().lvRepairPeople.setAdapter(repairPeopleAdapter);
                        // The username is set after setAdapter, so notifyDataSetChanged re-binds
                        // the rows to show the selection marker.
                        repairPeopleAdapter.setUsername(people);
                        repairPeopleAdapter.notifyDataSetChanged();

                    }
                });

        getBinding().lvRepairPeople.setOnItemClickListener((parent, view, position, id) -> {
            Staffs.ListBean bean = repairPeopleAdapter.getItem(position);
            Intent intent = new Intent();
            // The returned name is getIdNo, the same text shown in the row, and id is the staff id
            // the caller later sends as staffId.
            intent.putExtra("name", bean.getIdNo());
            intent.putExtra("id", bean.getId());
            setResult(102, intent);
            finish();
        });

    }

    class RepairPeopleAdapter extends BaseListAdapter<Staffs.ListBean> {
        private String username;

        public void setUsername(String username) {
            this.username = username;
        }

        public RepairPeopleAdapter(Context context, List<Staffs.ListBean> mDatas) {
            super(context, R.layout.item_select_plot, mDatas);
        }

        @Override
        protected void fillData(ViewHolderHelper helper, int position, Staffs.ListBean info) {
            ImageView ivIsSelected = helper.getView(R.id.ivIsSelected);

            // A row is marked only when its getUserName equals the stored username exactly; a null
            // username marks no row.
            if (info.getUserName().equals(username)) {
                ivIsSelected.setVisibility(View.VISIBLE);
            } else {
                ivIsSelected.setVisibility(View.GONE);
            }

            helper.setText(R.id.tvGardenName, info.getIdNo());

        }
    }

}
