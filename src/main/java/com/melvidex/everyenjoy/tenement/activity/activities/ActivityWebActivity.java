/*
 * Shows an activity's web page for the id passed in the extras. It builds the page address from
 * that id and the stored userId, and stores the login cookie for that address. It then registers
 * ActivityJsData as the script object "android" and only after that loads the page. Back
 * navigation first steps through the page's own history before leaving the screen.
 */
package com.melvidex.everyenjoy.tenement.activity.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityActivityWebBinding;
import com.melvidex.everyenjoy.tenement.util.activities.ActivityJsData;
import com.melvidex.everyenjoy.tenement.widget.ZLJChildBrowserLayout;

/**
 * 活动详情：网页展示活动，网页通过 android 接口评论、分享、取用户信息
 */
public class ActivityWebActivity extends NewBaseActivity<ActivityActivityWebBinding> {

    private String id;
    private String title;
    private String image;
    private ZLJChildBrowserLayout mBrowserLayout;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id");
        title = extras.getString("title");
        image = extras.getString("image");
    }

    @Override
    protected void initViewAndData() {
        // Falls back to the fixed title when the extras carried none or an empty one.
        setTitle(StringUtils.isEmpty(title) ? "活动详情" : title);
        mBrowserLayout = getBinding().activityActivityWebView;
        mBrowserLayout.hideBrowserController();
        String url = "http://shop.example/activity/activityInfo.html?id=" + id
                + "&staffId=" + PreferenceUtil.readInt("userId");
        // Set before loadUrl so that the first request already carries the login cookie.
        CookieManager.getInstance().setCookie(url, PreferenceUtil.readString("Cookie"));
        if (mBrowserLayout.getWebView() != null) {
            // Registered before loadUrl so page scripts can reach "android" from the first load;
            // skipped when the layout has no WebView.
            mBrowserLayout.getWebView().addJavascriptInterface(new ActivityJsData(this, null), "android");
        }
        mBrowserLayout.loadUrl(url);
    }

    @Override
    public void onBackClick() {
        // Goes back within the page history while any exists, and closes the screen only at the
        // first page.
        if (mBrowserLayout != null && mBrowserLayout.canGoBack()) {
            mBrowserLayout.goBack();
        } else {
            super.onBackClick();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
