/*
 * Stand-in for lzyzsd JsBridge (com.github.lzyzsd:jsbridge, not served by any registry):
 * a WebView whose pages call registered Java handlers with
 * window.WebViewJavascriptBridge.callHandler(name, data, callback). The page side is a small
 * script put in by BridgeWebViewClient after each page load (it then fires the
 * "WebViewJavascriptBridgeReady" event); it reaches Java through a @JavascriptInterface object,
 * and the handler runs on the UI thread with (data, CallBackFunction).
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /**
     * The page-side init and registerHandler do nothing here, so Java can never call handlers the
     * page registers, which the library supports through its own callHandler.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){},"
            + "registerHandler:function(n,h){},"
            + "callHandler:function(n,d,cb){var id='';"
            + "if(typeof cb==='function'){id='cb_'+(++seq);callbacks[id]=cb;}"
            + "if(d!==undefined&&d!==null&&typeof d!=='string'){d=JSON.stringify(d);}"
            + "if(d===undefined){d=null;}"
            + NATIVE_NAME + ".callHandler(String(n),d,id);},"
            + "_respond:function(id,d){var cb=callbacks[id];if(cb){delete callbacks[id];cb(d);}}"
            + "};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    void injectBridge() {
        runScript(BRIDGE_JS);
    }

    private void runScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /** Called by the page script (on the WebView's JavaBridge thread). */
    private class NativeBridge {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                            if (callbackId.isEmpty()) {
                                return;
                            }
                            runScript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId)
                                    + "," + (response == null ? "null" : JSONObject.quote(response)) + ");");
                        }
                    });
                }
            });
        }
    }
}
