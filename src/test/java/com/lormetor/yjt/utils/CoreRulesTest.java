/*
 * Robolectric tests pin down behaviour the screens depend on, each test driving the utilities
 * directly and asserting on their return values. The settings test writes through SpUtils and
 * reads back with a different getter than it wrote with. The cookie test makes two real requests
 * to Screens.SERVER with the shared ApiClient. The second request only passes if the first stored
 * the session. That stored session is then copied into the WebView's CookieManager.
 */
package com.lormetor.yjt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.CookieManager;

import com.lormetor.yjt.Screens;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.net.cookie.store.CookieStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.Cookie;
import okhttp3.Request;
import okhttp3.Response;

/** Rules the screens rely on: stored settings, amount/phone/password formats, and the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Robolectric builds a fresh application for each test, so every test method starts with empty
     * preferences and no stored cookies.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void settingsDefaultAndStoreByType() throws Exception {
        // Keys never written read as an empty string and false rather than null; this holds only
        // because the preferences start empty.
        assertEquals("", SpUtils.getString(ctx, "desKey"));
        assertFalse(SpUtils.getBoolean(ctx, "isLogin"));
        SpUtils.put(ctx, "isLogin", true);
        SpUtils.put(ctx, "nowProfit", 1250);
        SpUtils.put(ctx, "userId", "u42");
        assertTrue(SpUtils.getBoolean(ctx, "isLogin"));
        // An int stored under a key reads back through getString as its decimal text: 1250 gives
        // "1250".
        assertEquals("1250", SpUtils.getString(ctx, "nowProfit"));
        // Putting null over the "u42" stored above makes the key read as "" again, the same as a
        // key never set.
        SpUtils.put(ctx, "userId", null);
        assertEquals("", SpUtils.getString(ctx, "userId"));
        // the password goes to the server as the lowercase hex MD5 of its UTF-8 bytes
        byte[] digest = MessageDigest.getInstance("MD5").digest("Abc123密".getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, digest) reads the bytes as unsigned, and %032x left-pads with zeros, so a
        // digest with a small top byte still gives 32 hex digits.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), SpUtils.encryptPassword("Abc123密"));
    }

    @Test
    public void amountsAreCentsShownAsYuan() {
        // Amounts arrive as cents in a string and always come out with two decimals: 12345 gives
        // 123.45, 5 gives 0.05, and null or empty give 0.00.
        assertEquals("123.45", FormatUtils.formatAmount("12345"));
        assertEquals("0.05", FormatUtils.formatAmount("5"));
        assertEquals("0.00", FormatUtils.formatAmount(null));
        assertEquals("0.00", FormatUtils.formatAmount(""));
        // yuanToCent returns whole cents with no decimal point: 98.5 gives 9850, 0.01 gives 1, 100
        // gives 10000.
        assertEquals("9850", FormatUtils.yuanToCent("98.5"));
        assertEquals("1", FormatUtils.yuanToCent("0.01"));
        assertEquals("10000", FormatUtils.yuanToCent("100"));
    }

    @Test
    public void phonePasswordAndMaskRules() {
        // These cases fix both the first digit and the length: a leading 2, ten digits or twelve
        // digits all fail.
        assertTrue(FormatUtils.isValidPhone("13812345678"));
        assertFalse(FormatUtils.isValidPhone("23812345678"));
        assertFalse(FormatUtils.isValidPhone("1381234567"));
        assertFalse(FormatUtils.isValidPhone("138123456789"));
        // at least two of: upper case, lower case, digit, other
        assertFalse(FormatUtils.isValidPassword("abcdefgh"));
        // All cases are eight characters long; a single character class fails, and each passing
        // case mixes exactly two.
        assertFalse(FormatUtils.isValidPassword("12345678"));
        assertTrue(FormatUtils.isValidPassword("abcd1234"));
        assertTrue(FormatUtils.isValidPassword("ABCDabcd"));
        assertTrue(FormatUtils.isValidPassword("1234!@#$"));
        // maskPhone keeps three leading and four trailing digits; maskNumber keeps four at each
        // end, so 18 characters give 10 stars and 19 give 11.
        assertEquals("138****5678", FormatUtils.maskPhone("13812345678"));
        assertEquals("4101**********123X", FormatUtils.maskNumber("41010119900101123X"));
        assertEquals("6222***********0123", FormatUtils.maskNumber("6222021234567890123"));
    }

    @Test
    public void sessionCookieIsKeptAndHandedToTheWebView() throws Exception {
        // A new CookieStore on the same context must later see the session, so the client is
        // expected to persist its cookies there.
        String url = Screens.SERVER.url();
        try (Response response = ApiClient.getHttpClient().newCall(new Request.Builder().url(url + "ip").build()).execute()) {
            assertNotNull(response.header("Set-Cookie"));
        }
        // The loop keeps the last PHPSESSID found and ignores every other cookie.
        Cookie session = null;
        for (Cookie c : new CookieStore(ctx).getCookies()) {
            if ("PHPSESSID".equals(c.name())) {
                session = c;
            }
        }
        assertNotNull(session);
        // the next request carries the session: the server opens no new one
        try (Response response = ApiClient.getHttpClient().newCall(new Request.Builder().url(url + "ip").build()).execute()) {
            assertNull(response.header("Set-Cookie"));
        }
        // h5PayUrl is set before syncCookies, and the check below reads the WebView's cookies for
        // exactly that URL.
        SpUtils.put(ctx, "h5PayUrl", url + "h5/");
        WebUtil.syncCookies(ctx);
        // getCookie returns name=value pairs joined by "; ", so contains proves the same session
        // value, not a new one, reached the WebView.
        assertTrue(CookieManager.getInstance().getCookie(url + "h5/").contains("PHPSESSID=" + session.value()));
    }
}
