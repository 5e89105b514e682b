/*
 * Extends the base web screen with sharing, an optional help icon, cookie injection and a
 * JavaScript bridge for QR scanning. getBundleExtras reads the flags. initViewAndData then either
 * hands the URL to SchemeUtil and closes, or configures the toolbar, sets the cookie for the URL
 * and registers JSData. Page script calling scanQr opens the scanner, and onActivityResult sends
 * the scanned text back to the page through nativeCallJs as getScanValue. The share dialog is
 * built on the first right-icon click and reused afterwards.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.MyBaseWebActivity;
import com.melvidex.everyenjoy.tenement.util.SchemeUtil;
import com.melvidex.everyenjoy.tenement.util.WxUtil;
import com.melvidex.everyenjoy.tenement.util.url.UrlUtil;
import com.melvidex.everyenjoy.tenement.widget.bottommenu.BottomShareDialog;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class WebActivity extends MyBaseWebActivity {
    private final String TAG = WebActivity.class.getSimpleName();
    /**
     * When true, the toolbar is hidden entirely.
     */
    private boolean isOrder = false;
    public static final String BUNDLE_SHARE = "Web.BUNDLE_KEY_SHARE";
    /**
     * Controls both whether the share icon is shown and whether a right-icon click opens the share
     * dialog.
     */
    private boolean shareAble;
    /**
     * Only its presence matters here: a non-empty value shows the mid icon.
     */
    private String mHelpTips;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        isOrder = extras.getBoolean("isOrder", false);
        shareAble = extras.getBoolean(BUNDLE_SHARE, false);
        mHelpTips = extras.getString("KEY_MODULE_HELP_TIPS");
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // With no URL, the rest of the setup is skipped, including the cookie and the JavaScript
        // bridge.
        if (StringUtils.isEmpty(mWebUrl)) {
            return;
        }
        // A URL that SchemeUtil handles is not loaded in this screen; the activity closes instead.
        if (SchemeUtil.handleURI(this, mWebUrl)) {
            finish();
            return;
        }
        if (shareAble) {
            this.setRightImg(R.drawable.icon_share_gray);
        }
        if (isOrder) {
            mToolbar.setVisibility(View.GONE);
        }
        // The stored cookie string is attached to the page URL, so the WebView's requests for it
        // carry that cookie.
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = PreferenceUtil.readString("Cookie");
        cookieManager.setCookie(mWebUrl, cookie);
        if (!StringUtils.isEmpty(mHelpTips)) {
            this.setMidImg(R.drawable.icon_q_r);
        }
        if (mBrowserLayout.getWebView() != null) {
            // Exposes JSData to page script under the name android; when no WebView exists, the
            // bridge is not registered and scanQr cannot be reached.
            mBrowserLayout.getWebView().addJavascriptInterface(new JSData(), "android");
        }
    }

    /**
     * Created lazily in showShareDialog and kept for later clicks.
     */
    private BottomShareDialog dialog;

    protected void showShareDialog() {
        if (dialog == null) {
            // The listener reads mWebTitle and the WebView's URL at click time, so a reused dialog
            // shares the page currently shown.
            dialog = new BottomShareDialog(new OnToolsItemClickListener<BottomShareDialog.ShareData>() {
                @Override
                public void onItemClick(int position, BottomShareDialog.ShareData item) {
                    String title;
                    if (!TextUtils.isEmpty(mWebTitle)) {
                        title = mWebTitle;
                    } else {
                        title = "示例社区";
                    }
                    // For example, with stored userId 42 the current page URL gains isShare=1 and
                    // staffId=42 through UrlUtil.
                    String shareUrl = UrlUtil.
                            appendParams2Url(mBrowserLayout.
                                    getWebView().getUrl(),
                                    "isShare", "1",
                                    "staffId", String.valueOf(PreferenceUtil.readInt("userId")));
                    // The item label picks the action: the QR code label opens ShareCodeActivity
                    // with the title and URL, and the other two labels share through WxUtil to the
                    // circle or to a person.
                    if ("生成二维码".equals(item.label)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("codeTitle", title);
                        bundle.putString("shareUrl", shareUrl);
                        readyGo(ShareCodeActivity.class, bundle);
                    } else if ("朋友圈".equals(item.label)) {
                        WxUtil.getInstance(WebActivity.this).shareUrlToCircle(WebActivity.this, shareUrl, TextUtils.isEmpty(title) ? "热门活动" : title);
                    } else if ("微信".equals(item.label)) {
                        WxUtil.getInstance(WebActivity.this).shareUrlToPerson(WebActivity.this, shareUrl, TextUtils.isEmpty(title) ? "热门活动" : title);
                    }
                }
            });
        }
        // The dialog is shown on every call, whether it was just created or reused.
        dialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // super.onRightClick always runs; the share dialog opens only when sharing was enabled by
        // the launching extras.
        if (shareAble) {
            showShareDialog();
        }
    }

    /**
     * 原生调用js
     *
     * @param method 与js约定好的方法名称
     * @param arg    你需要传递的参数
     */
    private void nativeCallJs(String method, String arg) {
        // Without a WebView there is nothing to run the script in, so the call is dropped.
        if (mBrowserLayout.getWebView() == null) {
            return;
        }
        // escape the argument so it stays inside the single-quoted JS string literal
        String escapedArg = arg.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For example, method getScanValue with arg a'b produces javascript:getScanValue('a\'b').
        String jsUrl = "javascript:" + method + "(" + "'" + escapedArg + "'" + ")";
        // KITKAT and older use loadUrl, which gives no return value; newer versions use
        // evaluateJavascript, and its return value is only logged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            mBrowserLayout.getWebView().loadUrl(jsUrl);
        } else {
            mBrowserLayout.getWebView().evaluateJavascript(jsUrl, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e(TAG, "receiver js return , value is " + value);
                }
            });
        }
    }

    /**
     * Its methods are invoked from page script through the bridge registered in initViewAndData.
     */
    class JSData {
        @JavascriptInterface
        public void scanQr(String cb) {
            // The cb argument is not used; the result always returns through getScanValue. Request
            // code 1 links this launch to case 1 in onActivityResult.
            readyGoForResult(NewCaptureActivity.class, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the scanner reports its result with result code 161
        if (161 != resultCode) {
            return;
        }
        // Only request code 1 from scanQr is handled; other codes are ignored.
        switch (requestCode) {
            case 1:
                // A null Intent produces no feedback at all.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // A missing bundle or key gives a failure toast, an empty string gives the
                    // cannot-resolve toast, and only non-empty text reaches the page.
                    if (bundle != null && bundle.getString("qr_scan_result") != null) {
                        String result = bundle.getString("qr_scan_result");
                        Log.e(TAG, "scanResult:" + result);
                        if (!TextUtils.isEmpty(result)) {
                            nativeCallJs("getScanValue", result);
                        } else {
                            showToastShort(R.string.can_not_resolution);
                        }
                    } else {
                        showToastShort("扫码失败");
                    }
                }
                break;
            default:
                break;
        }
    }

}
