/*
 * Records a note about contacting a fee user: the typed text is posted to contactFeesUser as
 * contact "3", along with the user, room and fee type taken from the extras. On success it
 * broadcasts event code 7000 on the default EventBus and closes; finish is reached only from
 * onSuccess.
 */
package com.melvidex.everyenjoy.tenement.activity.fee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityFeeTipEditBinding;
import com.melvidex.everyenjoy.tenement.fragment.fee.FeeFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import de.greenrobot.event.EventBus;

/**
 * 催费记录
 */

public class FeeTipEditActivity extends NewBaseActivity<ActivityFeeTipEditBinding> {
    private int userId;
    private int roomId;
    /**
     * Used to index FeeFragment.feeTypeArr, so it must be within that array's bounds.
     */
    private int index;  // 待缴费0 已欠费1 已缴费2
    @Override
    protected void getBundleExtras(Bundle extras) {
        userId = extras.getInt("userId");
        roomId = extras.getInt("roomId");
        index = extras.getInt("index");
    }

    @Override
    protected void initViewAndData() {
        setTitle("记录");
        setRightImg(R.drawable.submit);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        String s = getBinding().activityFeeTipEditInput.getText().toString();
        // Empty input stops with a toast before any request is sent.
        if (TextUtils.isEmpty(s)) {
            showToastCenter("记录内容不能为空");
            return;
        }
        // index picks the type code: for example, 1 (overdue) sends FeeFragment.feeTypeArr[1].
        OkHttpUtils.post(this).url("https://shop.tenement.example/aapi/contactFeesUser")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("userId", String.valueOf(userId))
                .addParams("type", FeeFragment.feeTypeArr[index])
                .addParams("contact", "3")
                .addParams("roomId", String.valueOf(roomId))
                .addParams("info", s)
                .build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult response, int id) {
                showToastCenter("记录成功");
                // Posted before finish, so any subscriber to code 7000 learns of the new record.
                EventBus.getDefault().post(new EventCenter<>(7000));
                finish();
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
