/*
 * Handles transferring a repair order ("转单") to another handler. The repair id, current type,
 * garden and a signature-required flag come from the extras. The user can pick a new type through
 * RepairTagActivity (request 99) and must pick a handler through ToOtherListActivity (request 11).
 * The explanation is typed or dictated through RecordUtil, and a signature image can be drawn in
 * SignDialog. The submit button checks text, handler and signature in that order, asks for
 * confirmation, and then PATCHes a form to the order's cancel endpoint. On success it posts a
 * location, broadcasts a refresh event, returns RESULT_OK and finishes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairTagActivity;
import com.melvidex.everyenjoy.tenement.activity.ToOtherListActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivitySendBackBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.widget.dialog.rotation.SignDialog;

import de.greenrobot.event.EventBus;

import okhttp3.FormBody;

/**
 * desription：转单Activity
 */
public class SendBackActivity extends NewBaseActivity<ActivitySendBackBinding> implements View.OnClickListener {

    /**
     * Extras keys the caller uses to pass the order's id, type, type name and garden.
     */
    public static final String REPAIR_ID = "repairId";
    public static final String OLD_TYPE_KEY = "oldTypeId";
    public static final String TYPE_NAME = "oldTypeName";
    public static final String GARDEN_ID = "gardenId";


    TextView type;
    EditText content;
    LinearLayout signLayout;
    ImageView ivSign;
    /**
     * -2 means "not chosen". workerId keeps it until the handler picker answers, which blocks
     * submission. typeId is replaced by the extras in getBundleExtras.
     */
    private int typeId = -2, workerId = -2, repairId, gardenId;
    private String typeName;

    //语音转换
    private RecordUtil recordUtil;

    //签名
    private int isRequireDigitalSignature;
    /**
     * URL reported by SignDialog's save listener. It stays empty until the user signs.
     */
    private String mSignImgUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt yields 0 for any missing numeric key.
        repairId = extras.getInt(REPAIR_ID);
        typeId = extras.getInt(OLD_TYPE_KEY);
        typeName = extras.getString(TYPE_NAME);
        gardenId = extras.getInt(GARDEN_ID);
        isRequireDigitalSignature = extras.getInt("isRequireDigitalSignature");
    }

    @Override
    protected void initViewAndData() {
        type = getBinding().activitySendBackType;
        content = getBinding().activitySendBackContent;
        signLayout = getBinding().activitySendBackSignLayout;
        ivSign = getBinding().ivSign;
        // Each of the three tappable rows routes through ClickProxy to onClick below.
        getBinding().activitySendBackTypeLayout.setOnClickListener(new ClickProxy(this));
        getBinding().activitySendBackPersonLayout.setOnClickListener(new ClickProxy(this));
        getBinding().activitySendBackSignLayout.setOnClickListener(new ClickProxy(this));

        setTitle(getString(R.string.menu_label_1));
        setRightImg(R.drawable.submit);
        type.setText(typeName);

        // RecordUtil writes recognised speech into the content EditText, and the record button
        // drives it.
        recordUtil = new RecordUtil(this, content);
        getBinding().activitySendBackRecordButton.setRecordUtil(recordUtil);
        // The warning toast appears every time the "visible to owner" option is selected.
        getBinding().activitySendBackRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.activity_send_back_radio_display) {
                showToastCenter("针对内部沟通细节、法律法规及物业服务合同、多种经营等敏感部分不得选择业主可见");
            }
        });

        // A flag value of 1 means a signature is required. Any other value hides the signature
        // row, and the submit check ignores it.
        signLayout.setVisibility(1 == isRequireDigitalSignature ? View.VISIBLE : View.GONE);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are forwarded to RecordUtil only when it has been created.
        if (recordUtil != null)
            recordUtil.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recordUtil != null)
            recordUtil.onActivityStop();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The checks run in order and only the first failing one shows its toast. The confirmation
        // dialog appears only when all three pass.
        if (TextUtils.isEmpty(content.getText().toString())) {
            showToastCenter("请输入您的转单说明");
        } else if (workerId == -2) {
            showToastCenter("请选择处理人员");
        } else if ((1 == isRequireDigitalSignature) && StringUtils.isEmpty(mSignImgUrl)) {
            showToastCenter("该操作需要手写签名后才能提交");
        } else {
            new AlertDialog.Builder(this, R.style.selfDialog)
                    .setMessage(R.string.tip_send_back)
                    .setPositiveButton(R.string.ok, (di, i) -> {
                        onSubmit();
                        di.dismiss();
                    })
                    .setNegativeButton(R.string.cancel, (di, i) -> {
                        di.dismiss();
                    })
                    .show();
        }
    }

    /**
     * 提交转单
     */
    private void onSubmit() {
        // The content is checked again because submission is reached only through the dialog.
        if (TextUtils.isEmpty(content.getText().toString())) {
            showToastShort(R.string.content_not_complete);
            return;
        }

        // Both ids are sent as decimal strings. isDisplay is "1" only when the display radio is
        // checked, and digitalSignature is "" when unsigned.
        FormBody mFormBody = new FormBody.Builder()
                .add("content", content.getText().toString())
                .add("maintainTypeId1", "" + typeId)
                .add("staffId", workerId + "")
                .add("isDisplay", getBinding().activitySendBackRadioGroup.getCheckedRadioButtonId() == R.id.activity_send_back_radio_display ? "1" : "0")
                .add("digitalSignature", StringUtils.isEmpty(mSignImgUrl) ? "" : mSignImgUrl)
                .build();
        // PATCH to the order's cancel path, carrying the stored Cookie preference as a header.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintains/" + repairId + "/cancel")
                .requestBody(mFormBody)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // On success the location is posted once, tagged "《转单》".
                        // TenementFragment.CODE_REFRESH is then broadcast so other screens reload
                        // before this one closes with RESULT_OK.
                        BDLocationUtil.getInstance().context(SendBackActivity.this).postLocationOnce(repairId, "《转单》", false);
                        showToastShort("操作成功！");
                        EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The type picker receives the current type and garden, and its answer is handled under
        // request code 99.
        if (view.getId() == R.id.activity_send_back_type_layout) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY.repair.id", typeId);
            bundle.putInt("KEY.repair.gardenId", gardenId);
            readyGoForResult(RepairTagActivity.class, 99, bundle);
        } else if (view.getId() == R.id.activity_send_back_person_layout) {
            Bundle bundle = new Bundle();
            // The handler list is scoped by garden. Its answer is handled under request code 11.
            bundle.putInt("gardenId", gardenId);
            Trace.e("toOtherList gardenId : " + gardenId);
            readyGoForResult(ToOtherListActivity.class, 11, bundle);
        } else if (view.getId() == R.id.activity_send_back_sign_layout) {
            // The saved signature URL is stored for submission and previewed in ivSign.
            SignDialog signDialog = new SignDialog();
            signDialog.setOnSaveListener(url -> {
                mSignImgUrl = url;
                GlideLoadUtils.getInstance().glideLoad(this, mSignImgUrl, ivSign);
            });
            signDialog.show(getSupportFragmentManager(), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type picker signals success with result code 100 rather than RESULT_OK. A missing
        // "id" extra keeps the previous typeId.
        if (requestCode == 99
                && resultCode == 100) {
            String name = data.getStringExtra("name");
            typeId = data.getIntExtra("id", typeId);
            Trace.d("typeId - >" + typeId);
            type.setText(name);
        }
        if (resultCode == RESULT_OK && requestCode == 11) {
            // With no extras the earlier handler choice, or the -2 sentinel, stays in place.
            if (data.getExtras() != null) {
                // A missing "workerId" key reads as 0, which no longer equals -2.
                workerId = data.getExtras().getInt("workerId");
                getBinding().activitySendBackPerson.setText(data.getExtras().getString("name"));
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Null tells the base class that this screen has no loading or error view target.
        return null;
    }
    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

}
