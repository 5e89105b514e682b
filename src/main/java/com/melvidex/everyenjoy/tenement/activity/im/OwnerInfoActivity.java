/*
 * Loads one user's profile by the "userId" extra and shows the avatar, nickname and mobile number.
 * initViewAndData starts a GET request that sends the stored Cookie, the id and type "2". The
 * success callback hands the parsed result to setData. setData fills the views and wires two rows:
 * one opens GardensActivity with the user's garden list, and the other calls the shown number.
 * userId must come from getBundleExtras before the request is built.
 */
package com.melvidex.everyenjoy.tenement.activity.im;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityOwnerInfoBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.owner.OwnerInfo;
import com.melvidex.everyenjoy.tenement.model.owner.OwnerInfoResult;
import com.bumptech.glide.Glide;

public class OwnerInfoActivity extends NewBaseActivity<ActivityOwnerInfoBinding> {
    private String userId;

    @Override
    protected void initViewAndData() {
        setTitle("个人信息");

        // Only the request is fired here; every view update waits for the callback.
        requestUserInfo();
    }

    private void requestUserInfo() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/getPerInfo")
                .addParams("dataId", userId)
                .addParams("type", "2")
                .build()
                .execute(new BaseCallback<OwnerInfoResult>(this, false) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, OwnerInfoResult result) {

                    }

                    @Override
                    public void onSuccess(OwnerInfoResult result, int id) {
                        setData(result);
                    }
                });
    }

    private void setData(OwnerInfoResult result) {
        // A response with no body or no inner result ends the activity, so no view is ever filled
        // with null data.
        if (result == null || result.result == null) {
            finish();
            return;
        }
        final OwnerInfo data = result.result;
        // The default avatar is used both while loading and when data.avatarUri fails to load.
        Glide.with(this)
                .load(data.avatarUri)
                .dontAnimate()
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .into(getBinding().activityOwnerInfoAvatar);
        getBinding().activityOwnerInfoName.setText(data.nickName);
        getBinding().activityOwnerInfoPhone.setText(data.mobile);

        getBinding().activityOwnerInfoArea.setOnClickListener(new ClickProxy(v -> {
            Bundle bundle = new Bundle();
            // The "gardens" key and the serializable list must match what
            // GardensActivity.getBundleExtras casts back to ArrayList<OwnerGarden>.
            bundle.putSerializable("gardens", data.gardenList);
            readyGo(GardensActivity.class, bundle);
        }));

        getBinding().activityOwnerInfoPhoneLayout.setOnClickListener(new ClickProxy(v -> {
            // Uses the same mobile value that is shown in the phone field, captured from this
            // response.
            IntentActionUtil.onCall(this, data.mobile);
        }));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        userId = extras.getString("userId");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
