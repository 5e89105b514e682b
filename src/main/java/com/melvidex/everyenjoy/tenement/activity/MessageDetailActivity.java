package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityWebViewBinding;

/**
 * 通知详情页面，以网页形式展示
 */
public class MessageDetailActivity extends NewBaseActivity<ActivityWebViewBinding> {

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null ||
                TextUtils.isEmpty(extras.getString("id")) || TextUtils.isEmpty(extras.getString
                ("url"))) {
            showToastShort(R.string.get_data_error);
            finish();
            return;
        }
        String title = extras.getString("title");
        setTitle(TextUtils.isEmpty(title) ? "通知详情" : extras.getString("title"));
        findViewById(R.id.activity_web_view_title).setVisibility(View.VISIBLE);

        WebView webView = getBinding().activityWebViewWeb;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(false);
        //设置新窗口为用户选择的新窗口
        webView.getSettings().setSupportMultipleWindows(true);
        //设置是否自动适应手机屏幕
        //让webview打开的网页适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        //让网页基于屏幕缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);

        //设置是否支持插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        Trace.d("webUrl : " + extras.getString("url"));
        // "&getType=1" is appended as is, so the url extra must already carry a query string for
        // this to form a valid parameter.
        webView.loadUrl(extras.getString("url")+"&getType=1");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Once the page reports its title, it overwrites the one set from the extras.
                setTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("shouxiner://")) {
                    if ("shouxiner://function/close?cmdSeq=2".equals(url)) {
                        finish();
                    }
                } else {
                     view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
