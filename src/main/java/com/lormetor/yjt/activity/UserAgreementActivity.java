/*
 * Shows the user agreement page in a full-screen WebView. initData sets up the view and then loads
 * a fixed agreement address. Links stay inside the same WebView, and a loading spinner is shown
 * from page start to page finish. Page script can call back() and home() through an object named
 * obj. The hardware back key and the page's back() both go through handleBack, which walks the
 * WebView history before the screen is closed.
 */
package com.lormetor.yjt.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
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
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Settings and clients must be in place before loadUrl. Otherwise the first page would
        // load with the default settings, where JavaScript is off, and without the loading
        // callbacks.
        configWebView();
        webView.loadUrl("https://app.payportal.example/wxappuser/protocol");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView(){
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        // This replaces the whole default user agent instead of appending to it, so the page sees
        // only this marker.
        webView.getSettings().setUserAgentString("YJTWXAPP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages served over HTTPS will not load HTTP subresources. The setter exists only from
            // API 21, which is why it is behind the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of passing it to another app.
                view.loadUrl(url);
                logDebug(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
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
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        // Page script reaches these methods as obj.back() and obj.home(). Only methods marked
        // @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new UserAgreementJsInterface(), "obj");
    }
    private class UserAgreementJsInterface{
        @JavascriptInterface
        public void back(){
            // Script calls arrive on a WebView background thread. The history walk is therefore
            // posted to the UI thread, where WebView methods must run.
            runOnUiThread(() -> handleBack());
        }
        @JavascriptInterface
        public void home(){
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        handleBack();
    }


    private void handleBack(){
        // With history, back steps one page back unless the current page equals url, in which case
        // the inherited back handling runs. With no history, the inherited back handling runs
        // directly.
        if (webView.canGoBack()){
            if (webView.getUrl().equals(url))
                super.onBackPressed();
            else {
                webView.goBack();
            }
        }
        else {
            super.onBackPressed();
        }
    }
}
