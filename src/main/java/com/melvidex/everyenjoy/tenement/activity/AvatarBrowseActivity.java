/*
 * Shows a full-screen avatar loaded with Glide from the "avatarUrl" extra, under a transparent
 * status bar, and closes as soon as the image is tapped.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityAvatarBrowseBinding;

public class AvatarBrowseActivity extends NewBaseActivity<ActivityAvatarBrowseBinding> {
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
        GlideLoadUtils.getInstance().glideLoad(this,avatarUrl,getBinding().activityAvatarBrowseView);
        // A tap anywhere on the image view finishes the activity and returns to the previous
        // screen.
        getBinding().activityAvatarBrowseView.setOnViewTapListener((view, x, y) -> finish());
    }
}
