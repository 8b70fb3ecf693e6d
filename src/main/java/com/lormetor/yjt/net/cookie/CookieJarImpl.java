/*
 * Connects OkHttp's cookie handling to CookieStore. Cookies from every response are handed to the
 * store one by one, and each request gets back the stored cookies that apply to its URL.
 */
package com.lormetor.yjt.net.cookie;

import com.lormetor.yjt.net.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp的CookieJar，cookie保存在CookieStore中
 */
public class CookieJarImpl implements CookieJar {

    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            cookieStore.saveCookie(url, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookieStore.getCookies()) {
            // A stored cookie may have expired since it was saved, and the store removes entries
            // only when a cookie is saved again, so expiry is checked once more here. matches
            // tests the domain, path and secure flag against the request URL.
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                result.add(cookie);
            }
        }
        return result;
    }
}
