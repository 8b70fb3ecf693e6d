/*
 * Hosts a ProgressWebView that loads the URL and title passed in the "web_url" and "web_title"
 * extras, plus a home icon that closes the screen. initView enables JavaScript and DOM storage and
 * installs a BridgeWebViewClient. initData loads the page and registers three JS bridge handlers
 * named "back", "home" and "nologin". Toolbar back, system back and the page's "back" call all go
 * through handleBack, which steps through web history until the initial URL is reached.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.ProgressWebView;

public class NormalWebActivity extends BaseActivity {

    /**
     * Also the stop point for handleBack: when the page shown equals this URL, back leaves the
     * activity.
     */
    private String webUrl;
    private String webTitle;

    @BindView(R.id.MidTitleLabel)
    TextView mMidTitleLabel;
    @BindView(R.id.RightTitleImg)
    ImageView mRightTitleImg;
    @BindView(R.id.webView)
    ProgressWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web;
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the page to call the handlers registered in initData.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21 onward; older versions keep the
            // platform default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                boolean isLoadUrl;
                // A non-empty URL with no hit-test result is loaded in this same WebView. Anything
                // else is handed to BridgeWebViewClient's own handling.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    isLoadUrl = true;
                } else {
                    LogUtils.log("重定向" + view.getUrl());
                    isLoadUrl = super.shouldOverrideUrlLoading(view, url);
                }
                return isLoadUrl;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.log("webView开始");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar is hidden on page finish, before the bridge client's own finish
                // handling runs.
                mWebView.hideProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged: no message is shown, and the page stays as the
                // WebView renders it.
                Log.i("onReceivedError", errorCode + " , " + failingUrl);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("web_url");
        webTitle = intent.getStringExtra("web_title");
        mRightTitleImg.setVisibility(View.VISIBLE);
        mRightTitleImg.setImageResource(R.drawable.home_icon);
        mMidTitleLabel.setText(webTitle);
        mWebView.loadUrl(webUrl);
        // The data sent to the "back" handler is logged and otherwise ignored; only navigation
        // happens.
        mWebView.registerHandler("back", (data, function) -> {
            LogUtils.logMessage("指定Handler1接收来自web的数据：" + data);
            handleBack();
        });
        mWebView.registerHandler("home", (data, function) -> {
            LogUtils.logMessage("指定Handler2接收来自web的数据：" + data);
            finish();
        });
        mWebView.registerHandler("nologin", (data, function) -> {
            LogUtils.logMessage("指定Handler3接收来自web的数据：" + data);
            // The data the page sends is passed straight to logout as its argument.
            logout(data);
        });
        LogUtils.log("初始url" + webUrl);
    }

    private void handleBack() {
        LogUtils.log("当前url" + mWebView.getUrl());
        if (mWebView.canGoBack()) {
            // Example: the activity opens at A and the page moves to B. Back from B goes to A, and
            // back on A closes the activity even if earlier history exists. A start page that
            // redirects to a URL different from webUrl never matches, so back keeps calling goBack
            // there.
            if (mWebView.getUrl().equals(webUrl)) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            // With no history left, back closes the activity.
            super.onBackPressed();
        }
    }

    @OnClick({R.id.BackAction, R.id.RightTitleImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                handleBack();
                break;
            case R.id.RightTitleImg:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
