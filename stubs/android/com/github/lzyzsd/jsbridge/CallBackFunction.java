/*
 * Stand-in for lzyzsd JsBridge (com.github.lzyzsd:jsbridge, not served by any registry):
 * sends a handler's answer back to the page's callback.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
