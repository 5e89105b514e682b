/*
 * Shows a device's web page. The extras give the device id, a flag for offering to add the device,
 * and an optional page address. A missing id closes the screen with a toast before any web setup.
 * Otherwise the WebView is configured to open every link inside itself, and it loads the given
 * address or a default page built from the id. When adding is allowed, a right-hand "添加" button
 * ends the screen with RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDeviceDetailBinding;

/**
 * 设备详情：网页展示设备信息；从扫码添加设备进入时，右上角“添加”返回 RESULT_OK
 */
public class DeviceDetailActivity extends NewBaseActivity<ActivityDeviceDetailBinding> {

    /**
     * Extra keys read in getBundleExtras; the caller must use these exact names.
     */
    public static final String KEY_DEVICE_URL = "key.device.url";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_DEVICE_ADD_ABLE = "deviceAddAble";

    protected int id;
    WebView mWebView;

    private String url;

    private boolean addAble;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // -1 is the value for a missing id, which initViewAndData checks before doing anything
        // else.
        id = extras.getInt(KEY_DEVICE_ID, -1);
        addAble = extras.getBoolean(KEY_DEVICE_ADD_ABLE, false);
        url = extras.getString(KEY_DEVICE_URL);
    }

    @Override
    protected void initViewAndData() {
        setTitle("设备详情");
        // Returns after finish so that no WebView setup or loading happens for a screen that is
        // closing.
        if (id == -1) {
            showToastShort(R.string.get_data_error);
            finish();
            return;
        }

        mWebView = getBinding().activityDeviceDetailWeb;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();// 触摸焦点起作用
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置编码格式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);    //无HTML5的缓存页面
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false); // 不使用页面支持的放大缩小功能
        mWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        mWebView.setWebChromeClient(new WebChromeClient());
        // Returning true after loadUrl keeps every followed link in this WebView instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {//不调用第三方浏览器
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // A missing or empty address falls back to the device page for the id; for id 7 it is
        // ".../deviceInfo.html?id=7".
        if (TextUtils.isEmpty(url)) {
            url = "http://shop.example/device/deviceInfo.html?id=" + id;
        }
        mWebView.loadUrl(url);
        // The add button is shown only when the caller allowed adding, matching the check in
        // onRightClick.
        if (addAble) {
            setRightText("添加");
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Without the add flag a right click does only what the base class does and the screen
        // stays open.
        if (addAble) {
            setResult(RESULT_OK);
            finish();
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
