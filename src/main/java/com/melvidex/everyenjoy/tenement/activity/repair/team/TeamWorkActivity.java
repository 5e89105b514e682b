/*
 * Builds and submits a collaboration request for one repair. The user picks a garden through
 * TeamWorkGardenActivity (request 12) and one or more staff through ToOtherListActivity (request
 * 11). They also pick a planned completion date and may enter a remark. onActivityResult writes
 * the returned choices into gardenId, gardenName and mCCList. Submit needs at least one staff
 * member and a confirmation dialog before submitTeamWork posts, and on success the screen records
 * a location, returns result code 11 and closes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.ToOtherListActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTeamWorkBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.PersonListBean;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.widget.date.MyDatePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TeamWorkActivity extends NewBaseActivity<ActivityTeamWorkBinding>
    implements View.OnClickListener, MyDatePickerDialog.OnMyDatePickerListener {
        
    /**
     * Cached from the binding in initViewAndData and reused by onActivityResult when the garden
     * changes.
     */
    TextView tvGarden;

    private int repairId;
    private int gardenId;
    private String gardenName;

    /**
     * Current staff selection; it is sent to the picker so existing picks show, and is replaced or
     * cleared by onActivityResult.
     */
    private List<PersonListBean.ListBean> mCCList = new ArrayList<>();
    private MyDatePickerDialog datePickerDialog;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaults to -2 when the caller passes no repair id.
        repairId = extras.getInt("repairId", -2);
        gardenId = extras.getInt("gardenId");
        gardenName = extras.getString("gardenName");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {

        tvGarden = getBinding().activityTeamWorkTvGarden;

        // All four controls share this activity as listener through ClickProxy, and onClick tells
        // them apart by view id.
        getBinding().activityTeamWorkLayoutGarden.setOnClickListener(new ClickProxy(this));
        getBinding().activityTeamWorkLayoutPerson.setOnClickListener(new ClickProxy(this));
        getBinding().activityTeamWorkLayoutDate.setOnClickListener(new ClickProxy(this));
        getBinding().activityTeamWorkSubmit.setOnClickListener(new ClickProxy(this));

        setTitle("添加协同");
        tvGarden.setText(gardenName);
        initDatePicker();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_team_work_layout_garden) {
            Bundle bundle = new Bundle();
            bundle.putInt("gardenId", gardenId);
            // The current garden goes along, and the result comes back to onActivityResult under
            // request code 12.
            readyGoForResult(TeamWorkGardenActivity.class, 12, bundle);
        } else if (v.getId() == R.id.activity_team_work_layout_person) {
            Bundle bundle = new Bundle();
            bundle.putInt("gardenId", gardenId);
            bundle.putBoolean("IS_MULTI_SELECT", true);
            // Passes the current picks so the multi-select picker opens with them, and its reply
            // arrives under request code 11.
            bundle.putSerializable("SELECT_LIST", (Serializable) mCCList);
            readyGoForResult(ToOtherListActivity.class, 11, bundle);
        } else if (v.getId() == R.id.activity_team_work_submit) {
            if (mCCList.isEmpty()) {
                showToastShort(R.string.tip_select_staff);
                return;
            }
            // The confirmation text is built from the names now shown for the selected staff. Only
            // the positive button submits.
            showTipDialog(String.format(getString(R.string.tip_team_work),
                    getBinding().activityTeamWorkTvPerson.getText().toString()),
                    (d, w) -> {
                        submitTeamWork();
                        d.dismiss();
                    });
        } else if (v.getId() == R.id.activity_team_work_layout_date) {
            datePickerDialog.show();
        }
    }

    private void submitTeamWork() {
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintainTeamWorkNew")
                .addParams("maintainId", String.valueOf(repairId))
                .addParams("info", getBinding().activityTeamWorkRemark.getText().toString())
                .addParams("staffId", formatCCListId())
                .addParams("planCompleteTime", String.valueOf(datePickerDialog.getTimeMillis()))
                .addParams("staffName", formatCCListName())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // The location is posted only after the server accepts the request, tagged
                        // with this repair id.
                        BDLocationUtil.getInstance()
                                .context(TeamWorkActivity.this)
                                .postLocationOnce(repairId, "《协同》", false);
                        setResult(11);
                        finish();
                        showToastShort("操作成功！");
                    }
                });
    }

    /**
     * 格式化pids
     */
    private String formatCCListId() {
        StringBuilder builder = new StringBuilder();
        for (PersonListBean.ListBean bean : mCCList) {
            builder.append(bean.getId()).append(",");
        }
        // Drops the trailing comma; with no staff the builder stays empty and an empty string is
        // returned.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Joins each selected staff member's getIdNo value with commas, used both for staffName and
     * for the on-screen staff text.
     */
    private String formatCCListName() {
        StringBuilder builder = new StringBuilder();
        for (PersonListBean.ListBean bean : mCCList) {
            builder.append(bean.getIdNo()).append(",");
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11 && data.getExtras() != null) {
                if (data.getExtras() != null) {
                    // The picker's list replaces the current selection, and the staff text is
                    // rebuilt from it.
                    mCCList = (List<PersonListBean.ListBean>) data.getExtras().getSerializable("SELECT_LIST");
                    getBinding().activityTeamWorkTvPerson.setText(formatCCListName());
                } else {
                    mCCList.clear();
                    getBinding().activityTeamWorkTvPerson.setText(formatCCListName());
                }
            }
            if (requestCode == 12 && data.getExtras() != null) {
                // Choosing the same garden again keeps the current staff selection.
                if (gardenId == data.getExtras().getInt("gardenId")) {
                    return;
                }
                // A different garden clears the staff picks before the new garden is stored.
                mCCList.clear();
                getBinding().activityTeamWorkTvPerson.setText(formatCCListName());
                gardenId = data.getExtras().getInt("gardenId");
                gardenName = data.getExtras().getString("gardenName");
                tvGarden.setText(gardenName);
            }
        }
    }

    private void showTipDialog(String tipStr, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this, R.style.selfDialog)
                .setMessage(tipStr)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss())
                .show();
    }

    private void initDatePicker() {
        datePickerDialog = new MyDatePickerDialog(this, true);
        datePickerDialog.setListener(this);
        datePickerDialog.setMinDate(Calendar.getInstance(Locale.SIMPLIFIED_CHINESE).getTimeInMillis());
    }

    @Override
    public void onDatePicker(String formatDate) {
        getBinding().activityTeamWorkTvDate.setText(formatDate);
    }

}
