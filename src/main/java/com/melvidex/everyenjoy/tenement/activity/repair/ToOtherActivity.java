/*
 * Lets the user pick a staff member for one repair order and sends a request assigning the order
 * to that person. getBundleExtras reads the order id, up to five maintenance type ids and the
 * garden id. Tapping the person row opens ToOtherListActivity under request code 11, and
 * onActivityResult stores the returned worker id and name. Submitting is refused while no worker
 * is chosen; otherwise a confirmation dialog runs submitToOther, which sends a PATCH form and,
 * when errCode is 0, sets result code 11 and finishes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.ToOtherListActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityToOtherBinding;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class ToOtherActivity extends NewBaseActivity<ActivityToOtherBinding> implements View.OnClickListener {

    /**
     * Maintenance type ids taken from the extras, with -2 when a key is absent; only typeId1 is
     * always sent, the rest only when positive.
     */
    private int typeId1, typeId2, typeId3, typeId4, typeId5;
    private int repairId;
    private int gardenId;//小区Id
    /**
     * -2 means no staff member has been chosen yet, and onClick will not submit while it holds;
     * onActivityResult replaces it.
     */
    private int workerId = -2;
    /**
     * Name of the chosen staff member, used in the confirmation text and sent as staffname; null
     * until a selection comes back.
     */
    private String workName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The -2 defaults let later checks tell an absent id from a real one.
        repairId = extras.getInt("repairId", -2);
        typeId1 = extras.getInt("typeId1", -2);
        typeId2 = extras.getInt("typeId2", -2);
        typeId3 = extras.getInt("typeId3", -2);
        typeId4 = extras.getInt("typeId4", -2);
        typeId5 = extras.getInt("typeId5", -2);
        // No default is given, so an absent gardenId reads as 0.
        gardenId = extras.getInt("gardenId");
    }

    @Override
    protected void initViewAndData() {
        setTitle("分配工单");
        // Both views share this activity as listener through ClickProxy; onClick tells them apart
        // by view id.
        getBinding().activityToOtherLayoutPerson.setOnClickListener(new ClickProxy(this));
        getBinding().activityToOtherSubmit.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_to_other_layout_person) {//选择工作人员
            Bundle bundle = new Bundle();
            bundle.putInt("gardenId", gardenId);
            Trace.e("toOtherList gardenId : " + gardenId);
            // Request code 11 must match the check in onActivityResult, or the picked staff member
            // is dropped.
            readyGoForResult(ToOtherListActivity.class, 11, bundle);
        } else if (v.getId() == R.id.activity_to_other_submit) {//确认提交
            if (workerId == -2) {
                showToastShort(R.string.tip_select_staff);
            } else {
                // tip_to_other is formatted with workName; the positive button sends the request
                // and then closes the dialog.
                showTipDialog(String.format(getString(R.string.tip_to_other), workName), (dialog, which) -> {
                    submitToOther();
                    dialog.dismiss();
                });
            }
        }
    }

    private void submitToOther() {
        showLoadingDialog();
        // Always sends id, the remark text, staffid, staffname and maintainTypeId1; with typeId2 =
        // 5 and typeId3 = -2, maintainTypeId2=5 is added and maintainTypeId3 is left out.
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", repairId + "")
                .add("content", getBinding().activityToOtherRemark.getText().toString())
                .add("staffid", workerId + "")
                .add("staffname", workName)
                .add("maintainTypeId1", typeId1 + "");
        // A positive test skips both the -2 default and zero.
        if (typeId2 > 0)
            builder.add("maintainTypeId2", typeId2 + "");
        if (typeId3 > 0)
            builder.add("maintainTypeId3", typeId3 + "");
        if (typeId4 > 0)
            builder.add("maintainTypeId4", typeId4 + "");
        if (typeId5 > 0)
            builder.add("maintainTypeId5", typeId5 + "");

        // The Cookie header and the SUID query value both come from stored preferences, and the
        // order id also goes into the path.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://service.example/aapi/maintains/" + repairId + "/dispatch?SUID=" + PreferenceUtil.readString("fsToken"))
                .requestBody(builder.build())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body text is handed to onResponse, which parses it.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading dialog is closed on both the error and the response path.
                        dismissLoadingDialog();
                        e.printStackTrace();
                        ToOtherActivity.this.showToastShort("操作失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        // Only errCode 0 counts as success; any other code leaves the screen open
                        // so the user can try again.
                        EmptyResult result = GsonUtils.gsonToBean(response, EmptyResult.class);
                        if (result.getErrCode() == 0) {
                            // Result code 11 tells the calling screen the dispatch went through;
                            // finish follows so it receives that result.
                            setResult(11);
                            finish();
                            ToOtherActivity.this.showToastShort("操作成功！");
                        } else {
                            Log.e("11", result.getErrMsg());
                            ToOtherActivity.this.showToastShort(result.getErrMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result for request 11 is used; a cancelled pick keeps the earlier
        // selection.
        if (resultCode == RESULT_OK && requestCode == 11) {
            if (data.getExtras() != null) {
                // An absent workerId key reads as 0, which already passes the -2 check in onClick.
                workerId = data.getExtras().getInt("workerId");
                workName = data.getExtras().getString("name");
                // Shows the name followed by a tab and ">>".
                getBinding().activityToOtherTvPerson.setText(String.format("%s\t>>", workName));
            }
        }
    }

    /**
     * The negative button only closes the dialog; the given listener runs only on the positive
     * button.
     */
    private void showTipDialog(String tipStr, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this, R.style.selfDialog)
                .setMessage(tipStr)//消息描述
                .setPositiveButton(R.string.ok, listener)//确定按钮
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())//取消按钮只是取消警示框，对前面没影响
                .show();//显示警示框
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Events delivered to this screen are ignored.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
