/*
 * Lets staff crop their avatar and upload it as the new profile picture. The image at the
 * "avatarUrl" extra is loaded as a bitmap into the clip view; after a confirmation dialog, the
 * cropped bitmap is saved to a local JPEG, uploaded through PhotoUploadUtil, and the first
 * returned URL is sent to the server with a PATCH. On success the cached user is updated, an event
 * is posted and the screen closes.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityAvatarClipBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.PhotoUploadUtil;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.FormBody;

public class AvatarClipActivity extends NewBaseActivity<ActivityAvatarClipBinding> {
    private String avatarUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        avatarUrl = extras.getString("avatarUrl");
    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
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
        // Returning early skips wiring both buttons and loading the image, so cancel and clip do
        // nothing on this screen.
        if (TextUtils.isEmpty(avatarUrl)) {
            showToastCenter("头像地址不存在，请到管理后台上传头像");
            return;
        }

        getBinding().activityAvatarClipCancel.setOnClickListener(new ClickProxy(v -> onBackPressed()));
        // Clipping starts only from the dialog's confirm button; cancel just dismisses the dialog.
        getBinding().activityAvatarClipClip.setOnClickListener(new ClickProxy(v -> new AlertDialog.Builder(AvatarClipActivity.this).setTitle("提示").setMessage("是否确认修改头像？").setPositiveButton("确认", (dialog, which) -> onClip()).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show()));
        GlideLoadUtils.getInstance().glideLoadAsBitmap(this, avatarUrl, new CustomTarget<Bitmap>() {
            @Override
            public void        onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // onClip reads the cropped region from this view, so the crop acts on the bitmap
                // set here.
                getBinding().activityAvatarClipView.setImageSrc(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

    }

    private void onClip() {
        // The cropped bitmap is saved under the fixed name clipAvatar.jpg, and the returned path
        // is what gets uploaded.
        String avatarPath = BitmapUtil.saveBitmap(this, getBinding().activityAvatarClipView.clip(), "clipAvatar.jpg");
        PhotoUploadUtil photoUploadUtil = new PhotoUploadUtil(this, this, new PhotoUploadUtil.UploadListener() {
            @Override
            public void onUploadSuccess(List<String> urls) {
                // Only the first URL is used, since a single file is uploaded; an empty or null
                // list is reported with a toast instead of updating the avatar.
                if (urls == null || urls.size() == 0) {
                    showToastCenter("url is Empty");
                } else {
                    Trace.d("url : " + urls.get(0));
                    updateAvatar(urls.get(0));
                }
            }

            @Override
            public void onUploadFailed() {
                showToastCenter("图片压缩/上传失败");
            }
        });

        photoUploadUtil.upload(avatarPath);
    }


    private void updateAvatar(final String url) {

        // The server receives the new address in the avatarUri form field, sent with the stored
        // session cookie.
        FormBody requestBody = new FormBody.Builder().add("avatarUri", url).build();

        OkHttpUtils.patch(this).url("https://shop.example/aapi/staffs/updateAvatarUri").addHeader("Cookie", PreferenceUtil.readString("Cookie")).requestBody(requestBody).build().execute(new BaseCallback<EmptyResult>(this, false, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                showToastCenter("头像修改成功");
                Trace.d("new avatarUri : " + url);
                UserResponse user = ACacheUtil.getUser();
                // The cached user is changed in place so other screens reading ACacheUtil see the
                // new avatar without another request.
                if (user != null)
                    user.getSelf().setAvatarUri(url);
                ACacheUtil.saveUser(user);
                // tells listeners to refresh the user info
                EventBus.getDefault().post(new EventCenter(11111));
                finish();
            }

            @Override
            protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                // The base failure handling runs first, then the server's message is shown as a
                // centered toast.
                super.onFailed(errCode, errMsg, emptyResult);
                showToastCenter(errMsg);
            }
        });
    }
}
