/*
 * Hosts a credit-card application web page inside a WebView, with a title bar whose back and home
 * icons share navigation with the system back key and two JavaScript callbacks. initData loads the
 * URL from the "applyCreditUrl" extra and then configures the WebView and its clients. Page start
 * and page finish drive the loading indicator. Back first walks the WebView history and leaves the
 * activity only when there is none or the current page equals homeUrl, while home always finishes.
 */
package com.lormetor.yjt.activity;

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

public class ApplyCreditActivity extends BaseActivity {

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
    /**
     * Compared with the current page URL in handleBack; when the two match, back leaves the
     * activity instead of stepping back in the page history.
     */
    private String homeUrl;// 主页的url

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("applyCreditUrl");
        // An empty or missing extra leaves the WebView blank, but the title bar and settings are
        // still set up.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        initWebView();
    }

    private void initWebView() {
        tvTitle.setText("申请信用卡");
        titleBar.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivHome.setVisibility(View.VISIBLE);


        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置可以支持js打开新窗口,弹出窗口
        webSettings.setJavaScriptEnabled(true);//设置js是否可用,打开js支持
        webSettings.setAllowFileAccess(true);//设置支持文件访问(file://形式)
        webSettings.setSupportZoom(true);//设置支持缩放
        webSettings.setUseWideViewPort(true);//设置使用宽视图模式
        webSettings.setLoadWithOverviewMode(true);//设置是否支持页面自适应
        webSettings.setAppCacheEnabled(false);
        //设置是否可以启用Dom存储api
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop (API 21) on, so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置混合访问模式,HTTPS页面不加载HTTP内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置webViewClient子类用来处理各种消息请求通知操作
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hit = view.getHitTestResult();
                logDebug(url);
                // A non-null hit-test result, or an empty URL, hands the decision to the default
                // client. Otherwise the WebView loads the URL itself and returns true, so the
                // navigation stays inside this view.
                if (TextUtils.isEmpty(url) || hit != null) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Paired with dismissLoading in onPageFinished, so the indicator covers each page
                // load.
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
                // Load errors are only logged, and nothing is shown to the user.
                Log.i("onReceivedError", errorCode + " , " + failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // 设置滚动条
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        //注册js接口
        webView.addJavascriptInterface(new JsBridge(), "obj");

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        if (webView.canGoBack()) {//获得网页的纪录
            if (webView.getUrl().equals(homeUrl)) {
                super.onBackPressed();
            } else {
                webView.goBack();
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
            // Home closes the activity at once and skips any remaining page history.
            case R.id.iv_home:
                finish();
                break;
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public void back() {
            // JavaScript interface methods run on a WebView background thread, so the WebView
            // navigation in handleBack is posted to the UI thread.
            runOnUiThread(() -> handleBack());
        }

        @JavascriptInterface
        public void home() {
            ApplyCreditActivity.this.finish();
        }
    }
}
