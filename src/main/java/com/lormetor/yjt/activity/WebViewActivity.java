/*
 * Shows the page whose address is stored under h5PayUrl. initView reads that address and sets up
 * the WebView. initData loads it and exposes a script object named obj with back, home and
 * nologin. The native title bar and the back and home icons are hidden on pages under the portal
 * host and shown elsewhere. Back requests from the hardware key, the back icon and page script all
 * go through handleBack, which walks the WebView history and skips an extra entry when leaving the
 * card-opening page.
 */
package com.lormetor.yjt.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title_include)
    RelativeLayout titleBar;
    private String payUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData(Bundle bundle) {
        loadPayUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The address is read here so that loadPayUrl, called from initData, finds it set. This
        // relies on initView running before initData.
        payUrl = SpUtils.getString(this, "h5PayUrl");
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // This replaces the whole default user agent with the marker.
        settings.setUserAgentString("YJTWXAPP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;
                WebView.HitTestResult hit = view.getHitTestResult();
                // A non-empty URL with no hit-test result is loaded here and claimed. Otherwise
                // the default client returns false and the WebView loads the URL itself.
                if (!TextUtils.isEmpty(url) && hit == null) {
                    view.loadUrl(url);
                } else {
                    LogUtils.print("重定向" + view.getUrl());
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.print("webView开始");
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
                LogUtils.print("webView结束");

                WebView.HitTestResult hit = view.getHitTestResult();
                LogUtils.print(url);
                // This is a substring match on the portal host prefix. Matching pages hide the bar
                // and both icons, and all others show them with a fixed title.
                if (url.contains("https://app.payportal.example/")) {
                    LogUtils.print("0000");
                    titleBar.setVisibility(View.GONE);
                    ivBack.setVisibility(View.GONE);
                    ivHome.setVisibility(View.GONE);
                } else {
                    LogUtils.print("1111");
                    titleBar.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    ivHome.setVisibility(View.VISIBLE);
                    tvTitle.setText("有金堂");
                }
                super.onPageFinished(view, url);

            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("onReceivedError", errorCode + " , " + failingUrl);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });

    }

    private void loadPayUrl() {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.loadUrl(payUrl);
        // Methods marked @JavascriptInterface become callable from page script as obj.back(),
        // obj.home() and obj.nologin(msg).
        webView.addJavascriptInterface(new WebViewJsInterface(), "obj");
    }

    private void handleBack() {
        // All native chrome is hidden before navigating. The next page's onPageFinished shows it
        // again if that page's URL is outside the portal host.
        titleBar.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        ivHome.setVisibility(View.GONE);
        logDebug("canGoBack=" + webView.canGoBack());
        if (webView.canGoBack()) {

            // Leaving payUrl itself runs the inherited back handling, even when history exists.
            if (webView.getUrl().equals(payUrl))
                super.onBackPressed();
            else {
                if (webView.getUrl().contains("https://cards.bankpartner.example:8869/web/Opencard_cj.html")) {
                    // Example: with history [A, B, card-opening page], -2 returns straight to A
                    // and skips B.
                    webView.goBackOrForward(-2);
                    logDebug("goBackOrForward" + webView.copyBackForwardList().getSize());
                } else {
                    webView.goBack();
                }
            }


        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.iv_home:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        handleBack();
    }

    private class WebViewJsInterface {
        @JavascriptInterface
        public void back() {
            // Script calls arrive off the UI thread. back therefore posts the history walk to the
            // UI thread, where WebView methods must be called, and nologin posts logout the same
            // way.
            runOnUiThread(() -> handleBack());
        }

        @JavascriptInterface
        public void home() {
            finish();
        }

        @JavascriptInterface
        public void nologin(String msg) {
            runOnUiThread(() -> logout(msg));
        }
    }
}
