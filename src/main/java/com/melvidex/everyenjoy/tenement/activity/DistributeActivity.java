/*
 * Assigns a reported repair to a staff member, with its repair type and state, by posting a task
 * to the server. The repair id and type arrive as extras. The type, handler and state labels each
 * open a picker activity, and onActivityResult stores the choices in repairTypeID, wxID and
 * repairState. Submitting from the toolbar menu item or the right-click hook requires a handler
 * and then posts all four values; success broadcasts a refresh event and closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDistributeBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import de.greenrobot.event.EventBus;

public class DistributeActivity extends NewBaseActivity<ActivityDistributeBinding> implements View.OnClickListener {
    TextView tvRepairPeople;
    TextView tvRepairType;
    TextView tvRepairState;
    private String repairType;
    private int repairTypeID;
    /**
     * -3 marks that no handler has been chosen; onSubmit refuses to post while it holds that
     * value.
     */
    private int wxID = -3;
    /**
     * State codes 1 to 4 map to the labels in setStateText; a new assignment starts at 1.
     */
    private int repairState = 1;
    private int repairID;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so an absent id is later sent as 0.
        repairTypeID = extras.getInt("repairTypeID");
        repairType = extras.getString("repairType");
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
        tvRepairType = getBinding().tvRepairType ;
        tvRepairPeople = getBinding().tvRepairPeople;
        tvRepairState = getBinding().tvRepairState;

        tvRepairType.setOnClickListener(new ClickProxy(this));
        tvRepairPeople.setOnClickListener(new ClickProxy(this));
        tvRepairState.setOnClickListener(new ClickProxy(this));

        setTitle("指派报事");
        setRightImg(R.drawable.submit);

        tvRepairType.setText(repairType);
        setStateText();

        // Menu clicks and onRightClick both route to onSubmit, so either control submits.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.actionSubmit) {
                onSubmit();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        this.onSubmit();
    }



    private void onSubmit() {
        if (wxID == -3) {
            showToastShort("请选择处理人员");
        } else {
            showLoadingDialog();
            // The fsToken goes in the query string as SUID and the session cookie in a header; all
            // ids are sent as decimal strings.
            OkHttpUtils
                    .post(this)
                    .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                    .url("https://shop.example/aapi/tasks/" +
                            "?SUID=" + PreferenceUtil.readString("fsToken"))
                    .addParams("maintainId", "" + repairID)
                    .addParams("maintainTypeId", "" + repairTypeID)
                    .addParams("staffId", "" + wxID)
                    .addParams("state", "" + repairState)
                    .build()
                    .execute(new BaseCallback<EmptyResult>(this, this) {
                        @Override
                        public void onSuccess(EmptyResult emptyResult, int id) {
                            // The refresh event is posted before finish so listeners of
                            // TenementFragment.CODE_REFRESH learn of the new assignment.
                            postRefreshMessage();
                            showToastShort("提交成功！");

                            finish();
                        }
                    });
        }
    }

    private void postRefreshMessage() {
        EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRepairType) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", repairTypeID);
            readyGoForResult(RepairTagActivity.class, 99, bundle);
        } else if (v.getId() == R.id.tvRepairPeople) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("people", tvRepairPeople.getText().toString());
            // The picker receives the repair type id under the key "repairID" and uses it as
            // maintainTypeId to filter staff.
            bundle1.putInt("repairID", repairTypeID);
            readyGoForResult(DistributePeopleAvtivity.class, 1, bundle1);
        } else if (v.getId() == R.id.tvRepairState) {
            Bundle bundle = new Bundle();
            bundle.putInt("repairID",repairID);
            bundle.putString("state", tvRepairState.getText().toString());
            readyGoForResult(RepairStateActivity.class, 2,bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A state change from RepairStateActivity (request 2, result 101) posts a refresh at once,
        // before any submit.
        if (requestCode == 2 && resultCode == 101) {
            repairState = data.getIntExtra("stateID", 1);
            postRefreshMessage();
            setStateText();
        }
        if (requestCode == 1 && resultCode == 102) {
            String username = data.getStringExtra("name");
            // A 102 result without an "id" extra stores -2, which differs from -3 and so counts as
            // chosen in onSubmit.
            wxID = data.getIntExtra("id", -2);
            tvRepairPeople.setText(username);
        }
        if (requestCode == 99 && resultCode == 100) {
            String res = data.getStringExtra("name");
            // Keeps the current type id when the picker returns none.
            repairTypeID = data.getIntExtra("id", repairTypeID);
            Trace.d("repairID - >" + repairID);
            tvRepairType.setText(res);
        }
    }

    /**
     * Values outside 1 to 4 leave the label text and colour as they were.
     */
    private void setStateText() {
        if (repairState == 1) {
            tvRepairState.setText("待确认");
            tvRepairState.setTextColor(Color.parseColor("#F14F3E"));
        } else if (repairState == 2) {
            tvRepairState.setText("处理中");
            tvRepairState.setTextColor(Color.parseColor("#6EDCE5"));
        } else if (repairState == 3) {
            tvRepairState.setText("已完成");
            tvRepairState.setTextColor(Color.parseColor("#525a66"));
        } else if (repairState == 4) {
            tvRepairState.setText("已撤销");
            tvRepairState.setTextColor(Color.parseColor("#848d99"));
        }
    }
}
