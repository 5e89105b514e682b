/*
 * Shows the web page named in the launch extras, sending the saved login cookie with it.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.activity.base.MyBaseWebActivity;

/**
 * 物业公告：网页展示 BUNDLE_KEY_URL，带上登录的 Cookie
 */
public class BoardActivity extends MyBaseWebActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The cookie must be in place before initViewAndData loads the page.
        if (!TextUtils.isEmpty(mWebUrl)) {
            // No cookie is stored when the address is empty; the value is read from preferences
            // under the key Cookie.
            CookieManager.getInstance().setCookie(mWebUrl, PreferenceUtil.readString("Cookie"));
        }
    }
}
