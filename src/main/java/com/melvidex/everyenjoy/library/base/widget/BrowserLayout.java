/*
 * Vertical layout stacking a progress bar, a WebView that fills the remaining height, and a button
 * bar. The WebChromeClient drives the bar and forwards titles. The WebViewClient records the
 * current URL, hides the bar on finish, refreshes back/forward enablement and reports the finished
 * URL. mLoadUrl is shared by loadUrl, both page callbacks and the open button, which hands it to
 * another app with ACTION_VIEW. Listeners are read on each callback, so they can be set or
 * replaced at any time.
 */
package com.melvidex.everyenjoy.library.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melvidex.everyenjoy.library.databinding.BrowserControllerBinding;
import com.melvidex.everyenjoy.library.databinding.ProgressHorizontalBinding;

/**
 * 浏览器控件：顶部加载进度条，中间WebView，底部后退/前进/打开/刷新按钮栏。
 */
public class BrowserLayout extends LinearLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private View mBrowserControllerView;
    private BrowserControllerBinding mControllerBinding;
    /**
     * Last URL requested or reported by page start or finish. It stays null until the first load,
     * and while null the open button does nothing.
     */
    private String mLoadUrl;
    private OnTitleChangedListener mTitleChangedListener;
    private OnFinishListener mFinishListener;

    /**
     * 网页标题变化
     */
    public interface OnTitleChangedListener {
        void onTitleChanged(String title);
    }

    /**
     * 网页加载完成，参数为当前地址
     */
    public interface OnFinishListener {
        void onFinish(String url);
    }

    public BrowserLayout(Context context) {
        super(context);
        init(context);
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Children are added in the order progress bar, WebView, controller, and that order fixes
     * their top-to-bottom position.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with attachToRoot false so that the addView below adds it exactly once.
        mProgressBar = ProgressHorizontalBinding.inflate(inflater, this, false).getRoot();
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        addView(mProgressBar);

        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage let script-driven pages and localStorage work. Wide viewport
        // with overview mode scales the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // Progress runs from 0 to 100; a value of 45 shows the bar at 45%. At 100 the bar
                // is set GONE, so it takes no space.
                mProgressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mTitleChangedListener != null) {
                    mTitleChangedListener.onTitleChanged(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated on every start, so redirects and followed links change the URL the open
                // button uses.
                mLoadUrl = url;
                mProgressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoadUrl = url;
                mProgressBar.setVisibility(GONE);
                // Back/forward enablement is recomputed only here and once in init, not on every
                // history change.
                updateControllerState();
                if (mFinishListener != null) {
                    mFinishListener.onFinish(url);
                }
            }
        });
        // Height 0 with weight 1 gives the WebView all vertical space the bar and controller do
        // not use.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mControllerBinding = BrowserControllerBinding.inflate(inflater, this, false);
        mBrowserControllerView = mControllerBinding.getRoot();
        mControllerBinding.browserControllerBack.setOnClickListener(v -> goBack());
        mControllerBinding.browserControllerForward.setOnClickListener(v -> goForward());
        mControllerBinding.browserControllerRefresh.setOnClickListener(v -> mWebView.reload());
        mControllerBinding.browserControllerGo.setOnClickListener(v -> {
            if (mLoadUrl != null) {
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(mLoadUrl));
                getContext().startActivity(intent);
            }
        });
        addView(mBrowserControllerView);
        // An empty WebView has no history, so both buttons start disabled.
        updateControllerState();
    }

    private void updateControllerState() {
        mControllerBinding.browserControllerBack.setEnabled(canGoBack());
        mControllerBinding.browserControllerForward.setEnabled(mWebView.canGoForward());
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mLoadUrl = url;
        mWebView.loadUrl(url);
    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (canGoBack()) {
            mWebView.goBack();
        }
    }

    private void goForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    /**
     * 在默认的UserAgent后追加
     */
    public void setUserAgent(String userAgent) {
        WebSettings settings = mWebView.getSettings();
        // The suffix is appended with no separator, so a leading space in userAgent keeps the
        // tokens apart. Each call appends again, so calling twice adds the suffix twice.
        settings.setUserAgentString(settings.getUserAgentString() + userAgent);
    }

    public void showBrowserController() {
        mBrowserControllerView.setVisibility(VISIBLE);
    }

    public void hideBrowserController() {
        // GONE frees the bar's space, which the WebView's weight then takes.
        mBrowserControllerView.setVisibility(GONE);
    }

    public void setTitleChangedListener(OnTitleChangedListener listener) {
        this.mTitleChangedListener = listener;
    }

    public void setFinishListener(OnFinishListener listener) {
        this.mFinishListener = listener;
    }
}
