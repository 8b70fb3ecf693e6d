/*
 * Persists cookies across app restarts in one SharedPreferences file. saveCookie writes or deletes
 * exactly one entry per host and cookie name, and getCookies rebuilds Cookie objects from every
 * entry, skipping any that no longer parse.
 */
package com.lormetor.yjt.net.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 持久化的cookie存储（SharedPreferences "yjt_cookies"），所有实例看到同一份cookie。
 * 每个cookie按保存时的url主机和cookie名存放：key为"主机|名称"，value为Set-Cookie格式的文本。
 */
public class CookieStore {

    private final SharedPreferences prefs;

    public CookieStore(Context context) {
        prefs = context.getSharedPreferences("yjt_cookies", Context.MODE_PRIVATE);
    }

    /**
     * 以url的主机保存cookie；已过期的cookie则删除
     */
    public void saveCookie(HttpUrl url, Cookie cookie) {
        String key = url.host() + "|" + cookie.name();
        // A server deletes a cookie by resending it with a past expiry, and that lands here and
        // removes the entry. A newer cookie with the same host and name simply replaces the old
        // text.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, cookie.toString()).apply();
        }
    }

    /**
     * 所有保存的cookie
     */
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // The host is everything before the first '|', so the key "a.b|SID" gives "a.b".
            // Hostnames never contain '|', so the split is unambiguous.
            String host = entry.getKey().substring(0, entry.getKey().indexOf('|'));
            // 主机不符合cookie的domain属性时解析结果为null
            Cookie cookie = Cookie.parse(new HttpUrl.Builder().scheme("https").host(host).build(), (String) entry.getValue());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
