/*
 * Lets a staff member reset a password with a phone number, a new password and an SMS code.
 * Tapping the get-code label checks the phone format, posts a code request and starts a 60-second
 * countdown whose onTick and onFinish callbacks come back to this activity, which is the timer's
 * listener. A shared text watcher enables the OK button only while the three fields pass basic
 * checks. Tapping OK sends all three values in a PATCH form request and closes the screen on
 * success.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityFindPwdBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.CountDownTimerListener;
import com.melvidex.everyenjoy.tenement.util.MyCountDownTimer;

import java.util.Locale;

import okhttp3.FormBody;

public class FindPwdActivity extends NewBaseActivity<ActivityFindPwdBinding> implements View.OnClickListener, CountDownTimerListener {
    /**
     * Filled by bindMyViews from the view binding; the watcher, click handlers and timer callbacks
     * all read these.
     */
    EditText phoneLabel, pwdLabel, codeLabel;
    CheckBox showBtn;
    TextView getCode;
    Button okBtn;
    /**
     * Created once in initViewAndData and reused for every code request.
     */
    private MyCountDownTimer countDownTimer;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    private void bindMyViews() {
        phoneLabel = getBinding().activityFindPwdPhone;
        pwdLabel = getBinding().activityFindPwdPwd;
        codeLabel = getBinding().activityFindPwdCode;
        showBtn = getBinding().activityFindPwdShow;
        getCode = getBinding().activityFindPwdGetCode;
        okBtn = getBinding().activityFindPwdOk;
    }

    @Override
    protected void initViewAndData() {
        // Must run first, since every later step here uses the bound fields.
        bindMyViews();
        setTitle("");
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        setLeftImage(R.drawable.back_black);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivLeft.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.black)));
        }
        // Counts down 60000 ms in 1000 ms steps, so the label shows one tick per second.
        countDownTimer = new MyCountDownTimer(60000, 1000);
        // When checked, the password field is masked; when unchecked, it shows the text.
        showBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                pwdLabel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                pwdLabel.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Moves the cursor back to the end of the text after the input type changes.
            Editable text = pwdLabel.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        });
        showBtn.setChecked(true);
        // Sets the masked type directly, because the checked-change listener only runs when the
        // state actually changes, which may not happen if the box was already checked.
        pwdLabel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getCode.setOnClickListener(new ClickProxy(this));
        okBtn.setOnClickListener(new ClickProxy(this));
        // One watcher is shared by all three fields, so an edit in any of them re-checks the OK
        // button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                okBtn.setEnabled(getButtonEnable());
            }
        };
        phoneLabel.addTextChangedListener(watcher);
        pwdLabel.addTextChangedListener(watcher);
        codeLabel.addTextChangedListener(watcher);
    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.white;
    }

    /**
     * Requires exactly 11 characters in the phone field and non-empty password and code fields.
     * For example, a 10-digit phone number returns false even when the other fields are filled.
     */
    private boolean getButtonEnable() {
        if (TextUtils.isEmpty(phoneLabel.getText()) || phoneLabel.getText().length() != 11) {
            return false;
        }
        if (TextUtils.isEmpty(pwdLabel.getText())) {
            return false;
        }
        return !TextUtils.isEmpty(codeLabel.getText());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_find_pwd_get_code) {
            String phone = phoneLabel.getText().toString();
            // Checks the number's format here, before any request, because the OK button only
            // checks its length.
            if (!StringUtils.isMobileNO(phone)) {
                showToastShort("输入的手机号格式不正确！");
                return;
            }
            sendAuthCode(phone);
        } else if (v.getId() == R.id.activity_find_pwd_ok) {
            changePwd();
        }
    }

    /**
     * The field values are sent as they are, with no format check beyond getButtonEnable having
     * enabled the button.
     */
    private void changePwd() {
        FormBody body = new FormBody.Builder()
                .add("mobile", phoneLabel.getText().toString())
                .add("newPasswd", pwdLabel.getText().toString())
                .add("smsCaptcha", codeLabel.getText().toString())
                .build();
        OkHttpUtils.patch(this).url("https://shop.example/aapi/staffForSelfPasswd")
                .requestBody(body)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {

                    @Override
                    public void onSuccess(EmptyResult objResult, int id) {
                        showToastCenter("密码重置成功");
                        finish();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendAuthCode(String phoneNumber) {
        // If checkNet returns false, nothing is started and the label stays clickable.
        if (!checkNet()) {
            return;
        }
        // The countdown starts and the label is locked before the request is sent, so repeated
        // taps cannot send a second request while the first is pending.
        countDownTimer.setDownTimerListener(this);
        countDownTimer.start();
        getCode.setClickable(false);
        OkHttpUtils.post(this).url("https://shop.example/aapi/smsCaptchasStaff")
                .addParams("mobile", phoneNumber)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult objResult) {
                        super.onFailed(errCode, errMsg, objResult);
                        showToastShort(errMsg);
                        // On failure, the countdown's finish handler runs right away after the
                        // error text is shown.
                        countDownTimer.onFinish();
                    }

                    @Override
                    public void onSuccess(EmptyResult objResult, int id) {

                    }
                });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (getCode != null) {
            // Uses integer division, so 59400 ms left shows as 59.
            getCode.setText(String.format(Locale.getDefault(), "%d秒后重新发送", millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        // The null check covers callbacks that arrive before the views are bound.
        if (getCode != null) {
            getCode.setText("重新获取");
            getCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs the countdown's finish handler while the activity is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        super.onDestroy();
    }
}
