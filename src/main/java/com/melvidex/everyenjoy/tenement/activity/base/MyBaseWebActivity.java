/*
 * Shows a BrowserLayout configured from intent extras: a title with a fallback, the starting URL,
 * whether the browser controller bar is visible, whether page titles replace the screen title, and
 * level-by-level back navigation. getBundleExtras must run before initViewAndData because the
 * fields it fills decide every branch there. With backByLevel on, the left icon goes back through
 * page history and the left text closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.CommonUtils;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.databinding.ActivityMyBaseWebBinding;

public abstract class MyBaseWebActivity extends NewBaseActivity<ActivityMyBaseWebBinding> {
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_SHOW_BOTTOM_BAR = "BUNDLE_KEY_SHOW_BOTTOM_BAR";
    public static final String BUNDLE_KEY_CHANGE_TITLE = "BUNDLE_KEY_CHANGE_TITLE";
    public static final String BUNDLE_KEY_BACK_BY_LEVEL = "BUNDLE_KEY_BACK_BY_LEVEL";
    private static final String WEB_VIEW_USER_AGENT = " GreenHouse (Propety)";

    protected String mWebUrl = null;
    protected String mWebTitle = null;
    protected boolean isShowBottomBar = false;
    protected BrowserLayout mBrowserLayout = null;
    private boolean changeTitle = false;
    protected boolean backByLevel;

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mWebTitle = extras.getString(BUNDLE_KEY_TITLE);
        mWebUrl = extras.getString(BUNDLE_KEY_URL);
        // A missing flag defaults to false, so without these extras the controller is hidden, the
        // title is fixed and back closes the screen.
        isShowBottomBar = extras.getBoolean(BUNDLE_KEY_SHOW_BOTTOM_BAR, false);
        changeTitle = extras.getBoolean(BUNDLE_KEY_CHANGE_TITLE, false);
        backByLevel = extras.getBoolean(BUNDLE_KEY_BACK_BY_LEVEL, false);
    }

    @Override
    protected void initViewAndData() {
        setSystemBarTintDrawable(getResources().getDrawable(R.drawable.sr_primary));
        mBrowserLayout = getBinding().activityMyBaseWebView;
        mBrowserLayout.setUserAgent(WEB_VIEW_USER_AGENT);
        if (!CommonUtils.isEmpty(mWebTitle)) {
            setTitle(mWebTitle);
        } else {
            setTitle("详情");
        }

        // With no URL the browser is left blank rather than loading an empty address.
        if (!CommonUtils.isEmpty(mWebUrl)) {
            mBrowserLayout.loadUrl(mWebUrl);
        }

        if (!isShowBottomBar) {
            mBrowserLayout.hideBrowserController();
        } else {
            mBrowserLayout.showBrowserController();
        }

        if (changeTitle) mBrowserLayout.setTitleChangedListener(title -> setTitle(title));
        if (backByLevel) {
            setLeftText("关闭");
            // The shared back handler is cleared so that the icon and the text can act
            // differently.
            layoutBack.setOnClickListener(null);
            ivLeft.setOnClickListener(new ClickProxy(view -> onBackClick()));
            tvLeft.setOnClickListener(new ClickProxy(view -> super.onBackClick()));
            // The back icon is visible only after a page other than the starting URL finishes
            // loading. Returning to the start URL hides it, leaving "关闭" as the way out.
            mBrowserLayout.setFinishListener(s -> ivLeft.setVisibility((!TextUtils.isEmpty(mWebUrl) && !mWebUrl.equals(s)) ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public void onBackClick() {
        // Going back within the page is allowed only in backByLevel mode and when history exists.
        // Otherwise the default back behaviour applies.
        if (mBrowserLayout.canGoBack() && backByLevel) {
            mBrowserLayout.goBack();
        } else {
            super.onBackClick();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
