/*
 * Hosts a JsBridge WebView whose start address comes from the charge_url intent extra. Page script
 * talks back through three named bridge handlers: back, home and nologin. initView sets up the
 * cache, user agent and page callbacks, and initData then loads the page and registers the
 * handlers. A native title bar is hidden on pages under the portal host and shown with a fixed
 * title elsewhere. Every back path (hardware key, title-bar button and page handler) goes through
 * handleBack. On back or home from the frontback page, a stored customer level of "1" starts an
 * asynchronous refresh of that level.
 */
package com.lormetor.yjt.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.CusInfo;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebCommunicateActivity extends BaseActivity {


    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.RightTitleImg)
    ImageView ivHome;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.title_include)
    RelativeLayout titleBar;

    private String chargeUrl;
    private String startUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_communicate;
    }

    @Override
    protected void initView() {
        ivHome.setImageResource(R.drawable.home_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of page content is turned on only when the app is built
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        String cacheDirPath = getFilesDir().getAbsolutePath() + "cache/";
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(cacheDirPath);
        // 10 × 1024 × 1024 = 10,485,760 bytes, so the application cache is capped at 10 MiB.
        settings.setAppCacheMaxSize(1024 * 1024 * 10);
        String userAgent=settings.getUserAgentString();
        // The marker is appended directly to the default user agent with no separating space, so
        // the original string is kept in front.
        userAgent+="YJTWXAPP";
        settings.setUserAgentString(userAgent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;
                WebView.HitTestResult hit = view.getHitTestResult();
                // A non-empty URL with no hit-test result is loaded straight into this view.
                // Anything else goes to the bridge client, which also handles the bridge's own
                // message URLs.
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
                // This is a substring match. Any URL containing the portal host prefix hides the
                // native bar and home icon, and every other page shows them with a fixed title.
                if (url.contains("https://app.payportal.example/")) {
                    LogUtils.print("0000");
                    titleBar.setVisibility(View.GONE);
                    ivHome.setVisibility(View.GONE);
                } else {
                    LogUtils.print("1111");
                    titleBar.setVisibility(View.VISIBLE);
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


    }

    @Override
    protected void initData(Bundle bundle) {
        registerJsHandlers();
    }

    private void registerJsHandlers() {
        chargeUrl = getIntent().getStringExtra("charge_url");

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.loadUrl(chargeUrl);
        // Handlers are registered right after loadUrl, and page script calls them by name. The
        // back and home handlers only log their data argument.
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                LogUtils.log("指定Handler1接收来自web的数据：" + data);
                // The refresh runs only when the stored level is exactly "1" and the current URL
                // contains wxapppay/frontback. Because the request is asynchronous, handleBack
                // runs at once and the stored level is updated later.
                if ("1".equals(SpUtils.getString(context, "customerLevel")) && webView.getUrl().contains("wxapppay/frontback")) {
                    refreshCustomerLevel();
                }
                handleBack();
            }
        });
        webView.registerHandler("home", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                LogUtils.log("指定Handler" + "2接收来自web的数据：" + data);
                if ("1".equals(SpUtils.getString(context, "customerLevel")) && webView.getUrl().contains("wxapppay/frontback")) {
                    refreshCustomerLevel();
                }
                gotoMainActivity();

            }

        });
        webView.registerHandler("nologin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                LogUtils.log("指定Handler" + "3接收来自web的数据：" + data);
                // The page's payload string is passed to logout unchanged.
                logout(data);
            }

        });
    }

    private void handleBack() {
        // The title bar is hidden before navigating. The next page's onPageFinished decides
        // whether to show it again.
        titleBar.setVisibility(View.GONE);
        logDebug("canGoBack=" + webView.canGoBack());
        if (webView.canGoBack()) {

            // With history, the inherited back handling runs only when the current page equals
            // startUrl. Otherwise the history is walked back.
            if (webView.getUrl().equals(startUrl))
                super.onBackPressed();
            else {
                // Example: with history [A, B, card-opening page] and the card-opening page
                // current, -2 returns straight to A and skips B. Any other page steps back one
                // entry.
                if (webView.getUrl().contains("https://cards.bankpartner.example:8869/web/Opencard_cj.html")) {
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


    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 更新客户等级
     */
    private void refreshCustomerLevel() {
        showLoading();
        // Requests customer info using an encrypted empty JSON object. On respCode 000000 the
        // callback decrypts the whole response JSON, maps it to CusInfo and stores its level under
        // customerLevel.
        ApiClient.getApiService().getCusInfo(encryptRequest("{}")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response without a body, such as a non-2xx reply, shows a toast and stops
                // before any parsing.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if ("000000".equals(jsonObject.getString("respCode"))) {
                        //请求成功
                        String data = decryptResponse(jsonObject.toString());
                        CusInfo cusInfo = new Gson().fromJson(data, CusInfo.class);
                        String customerLevel = cusInfo.getCustomerLevel();
                        SpUtils.putString(context, "customerLevel", customerLevel);
                        dismissLoading();
                    } else {
                        dismissLoading();
                        showToast(jsonObject.getString("respMsg"));
                        // Code 999998 also logs the user out with the server's message, after the
                        // toast has been shown.
                        if ("999998".equals(jsonObject.getString("respCode"))) {
                            logout(jsonObject.getString("respMsg"));
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // This runs on every path out of the try. That includes the return after
                    // logout and the JSON or read failures, which are only printed.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the spinner, and the stored level stays as it was.
                dismissLoading();
            }
        });


    }

    /**
     * BackAction walks history through handleBack. The home image closes this screen with finish,
     * unlike the bridge home handler, which calls gotoMainActivity.
     */
    @OnClick({R.id.BackAction, R.id.RightTitleImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                handleBack();
                break;
            case R.id.RightTitleImg:
                finish();
                break;
        }
    }
}
