/*
 * Shows a web page whose title and address come from the intent extras "title" and "url". The
 * activity finishes with an error toast when either extra is missing or empty. The WebView gets
 * JavaScript, DOM storage and no-cache loading, and its client keeps every navigation inside the
 * same view. Custom-scheme links are never loaded, and one exact close command finishes the
 * activity.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityWebViewBinding;

/**
 * 教程详情
 */

public class TutorialDetailActivity extends NewBaseActivity<ActivityWebViewBinding> {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        // getBundleExtras is empty, so the extras are read straight from the launching Intent
        // here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("title"))
                && !TextUtils.isEmpty(bundle.getString("url"))) {
            setTitle(bundle.getString("title"));
        } else {
            showToastShort(R.string.get_data_error);
            finish();
            // Returning stops the WebView setup below, which would otherwise load a null or empty
            // address.
            return;
        }

        WebView webView = getBinding().activityWebViewWeb;

        webView.getSettings().setJavaScriptEnabled(true);//支持javascript脚本
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        webView.getSettings().setDomStorageEnabled(true);//设置可以使用localStorage
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // 设置是否自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        Trace.d("webUrl : " + bundle.getString("url"));
        webView.loadUrl(bundle.getString("url"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String weburl) {
                // Returning true for every URL means the app handles all navigations.
                // Custom-scheme URLs other than the exact close command are dropped, and all
                // others are reloaded in this view.
                if (!TextUtils.isEmpty(weburl) && weburl.startsWith("shouxiner://")) {
                    if ("shouxiner://function/close?cmdSeq=2".equals(weburl)) {
                        finish();
                    }

                } else {
                    view.loadUrl(weburl);
                }
                return true;
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }
}
