/*
 * Shows a venue's web page in a WebView and lets page scripts call back into the app through a
 * JavaScript bridge. The extras supply the venue id, an optional start URL and whether an add
 * action is offered. Without a valid id the screen closes before any web setup. Links load inside
 * the same WebView, and each page start records its URL in pageUrl. The bridge compares that URL's
 * host with the start URL's host before handing out the cached user as JSON, and it can also open
 * repair creation for a venue and close this screen.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityVenueDetailBinding;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

public class VenueDetailActivity extends NewBaseActivity<ActivityVenueDetailBinding> {

    public static final String KEY_VENUE_URL = "key.venue.url";
    public static final String KEY_VENUE_ID = "venueId";

    public static final String KEY_VENUE_ADD_ABLE = "venueAddAble";

    protected int id;
    WebView mWebView;

    private String url;

    /**
     * Written by onPageStarted on the UI thread and read by bridge calls, which WebView runs on a
     * separate thread, so volatile keeps the latest value visible to them.
     */
    private volatile String pageUrl;

    private boolean addAble;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // -1 marks a missing id, and initViewAndData finishes the screen when it sees it.
        id = extras.getInt(KEY_VENUE_ID, -1);
        addAble = extras.getBoolean(KEY_VENUE_ADD_ABLE, false);
        // May be null or empty, in which case initViewAndData builds a default address from the
        // id.
        url = extras.getString(KEY_VENUE_URL);
    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.title_venue_detail));
        // This check comes before any WebView setup, so an invalid id closes the screen without
        // loading a page.
        if (id == -1) {
            showToastShort(R.string.get_data_error);
            finish();
            return;
        }

        mWebView = getBinding().activityVenueDetailWeb;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();// 触摸焦点起作用
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置编码格式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);    //无HTML5的缓存页面
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false); // 不使用页面支持的放大缩小功能
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON); // 支持插件
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        // Appends a fixed marker to the existing user agent instead of replacing it, so the
        // WebView's default identification is kept.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "$greenhouse$");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {//不调用第三方浏览器
            // Loading the URL here and returning true keeps every navigation inside this WebView
            // rather than handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // isVenuePage compares this last started page against the start URL.
                pageUrl = url;
            }
        });
        // Page scripts reach the JSData methods through the global name "android".
        mWebView.addJavascriptInterface(new JSData(), "android");

        // Without a supplied URL, the venue id becomes the query parameter id, e.g. id 42 gives
        // "?id=42".
        if (TextUtils.isEmpty(url)) {
            url = "http://shop.example/device/venueInfo.html?id=" + id;
        }
        mWebView.loadUrl(url);
        // The same flag gates onRightClick, so the right-side action only exists when the caller
        // allowed adding.
        if (addAble) {
            setRightText("添加");
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (addAble) {
            // Only RESULT_OK is returned, with no data; the caller learns that adding was
            // confirmed, not what was added.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected android.view.View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Returns true only when both URLs are known and their hosts match ignoring case. Before the
     * first page starts, or after navigating from host A to host B, the result is false.
     */
    private boolean isVenuePage() {
        String current = pageUrl;
        String start = url;
        if (current == null || start == null) {
            return false;
        }
        String startHost = Uri.parse(start).getHost();
        // startHost is checked for null, and a null host of the current page makes
        // equalsIgnoreCase return false.
        return startHost != null && startHost.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * Bridge object exposed to page scripts; its methods run on a WebView thread, not the UI
     * thread.
     */
    class JSData {
        @JavascriptInterface
        public void createRepairsByVenue(int gardenId, String gardenName, final int venueId) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MODULE_HELP_TIPS", "创建带有资源点位的报事");
            bundle.putBoolean("key_venue_from", true);
            bundle.putInt("key_venue_from_id", venueId);
            bundle.putInt("key_venue_from_garden_id", gardenId);
            bundle.putString("key_venue_from_garden_name", gardenName);
            readyGo(RepairsCreateActivity.class, bundle);
            finish();
        }

        @JavascriptInterface
        public String getUser() {
            // Off the venue host, the page gets the same empty string as when no user is cached,
            // so it cannot tell the two cases apart.
            if (!isVenuePage()) {
                return "";
            }
            UserResponse user = ACacheUtil.getUser();
            if (user == null) {
                showToastShort("未获取到物业人员信息");
                return "";
            }
            return GsonUtils.gsonString(user);
        }
    }
}
