/*
 * Runs one certified user from the upgrade entry to VIP: the rates page after a failed first load,
 * the pay page with fee and card, the cashier URL in the web view, then the server's cashier and
 * return pages fetched over HTTP. The return page's 'home' call is made on the JavaScript bridge
 * directly, and the run ends by checking the VIP label and VIP rates.
 */
package com.lormetor.yjt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.activity.MyUpgradeActivity;
import com.lormetor.yjt.activity.UpgradePayActivity;
import com.lormetor.yjt.activity.WebCommunicateActivity;
import com.lormetor.yjt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Upgrade to VIP: the rates compared, the fee and settlement card shown, the server's cashier page, then its return page,
 * where going home refreshes the member level.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void ratesThenPayThenCashierThenVip() throws Exception {
        Screens.SERVER.addUser("13800005001", "Abc12345");
        Screens.SERVER.certify("13800005001", "赵小六", "110101199404041234", "6222020000005001");
        MainActivity main = Screens.login("13800005001", "Abc12345");
        // Waits for upgradeAmt as well as certification, both stored from server replies after
        // login.
        Screens.waitFor(() -> "1".equals(SpUtils.getString(main, "certificationStatus")) && !SpUtils.getString(main, "upgradeAmt").isEmpty());
        Screens.SERVER.answerNext("wxapipay/feelist", 500, "error"); // an HTTP error has no body
        Screens.tap(main.findViewById(R.id.tv_upgrade));
        // The screen opens even when feelist fails; the failure shows as a toast.
        Screens.next(main);
        Screens.waitFor(() -> "连接服务器失败".equals(Screens.toast()));
        // answerNext covered one call, so this second opening loads the rates.
        Screens.tap(main.findViewById(R.id.tv_upgrade));
        MyUpgradeActivity upgrade = Screens.next(main);
        TextView tip = upgrade.findViewById(R.id.TipFeeInfoLabel);
        Screens.waitFor(() -> tip.getText().toString().startsWith("示例"));
        // For 10000: 0.60% + 3 = 63 and 0.38% + 2 = 40, a saving of 23.
        assertEquals("示例：单笔刷卡10000元，普通会员手续费63元，VIP会员仅需40元，立省23元", tip.getText().toString());
        String rates = Screens.show(upgrade);
        assertTrue(rates, rates.contains("0.60%+3.00/笔") && rates.contains("0.38%+2.00/笔"));
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.btn_upgrade).getVisibility());

        Screens.tap(upgrade.findViewById(R.id.btn_upgrade));
        UpgradePayActivity pay = Screens.next(upgrade);
        String shown = Screens.show(pay);
        // Card 6222020000005001 masked as 6222, eight stars, 5001.
        assertTrue(shown, shown.contains("99.00元") && shown.contains("工商银行(6222********5001)"));
        Screens.SERVER.answerNext("wxapipay/cashierurl", 200, "not json"); // the loading dialog still closes
        Screens.tap(pay.findViewById(R.id.PayAction));
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The second tap gets the normal reply.
        Screens.tap(pay.findViewById(R.id.PayAction));
        Screens.waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        WebCommunicateActivity web = Screens.next(pay);
        String url = web.getIntent().getStringExtra("charge_url");
        assertTrue(url, url.startsWith(Screens.SERVER.url() + "h5/pay?orderId="));
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());

        // what the web view does under a real browser: the cashier takes the payment and leads to the return page
        HttpURLConnection cashier = (HttpURLConnection) new URL(url).openConnection();
        // HttpURLConnection follows the redirect by default, so after getResponseCode its URL is
        // the return page's.
        assertEquals(200, cashier.getResponseCode());
        String back = cashier.getURL().toString();
        assertTrue(back, back.startsWith(Screens.SERVER.url() + "wxapppay/frontback?orderId="));
        // With the start-of-input delimiter the Scanner returns the whole body as one token.
        String page = new java.util.Scanner(cashier.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("WebViewJavascriptBridge.callHandler('home')"));
        // The view is pointed at the return page, as the browser would be after the redirect.
        view.loadUrl(back);
        // the return page's button: WebViewJavascriptBridge.callHandler('home')
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative");
        // The bridge's callHandler takes three strings; setAccessible lets invoke reach it even if
        // the bridge's class is not public.
        Method callHandler = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        callHandler.setAccessible(true);
        // Robolectric's WebView runs no JavaScript, so the page's callHandler('home') is made here
        // by hand.
        callHandler.invoke(bridge, "home", null, "");
        // The level is awaited because going home refreshes it from the server.
        Screens.waitFor(() -> "2".equals(SpUtils.getString(web, "customerLevel")));
        MainActivity home = Screens.next(web);
        Screens.tap(home.findViewById(R.id.ToMineAction));
        // The second fragment is taken to be the Mine tab just shown.
        assertEquals("VIP", ((TextView) home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.userLevelLabel)).getText().toString());
        Screens.tap(home.findViewById(R.id.ToChargeAction));
        Activity collect = Screens.next(home);
        TextView fee = collect.findViewById(R.id.normalFeeLabel);
        Screens.waitFor(() -> fee.getText().toString().startsWith("费率"));
        // VIP rates now apply and the upgrade offer is hidden.
        assertEquals("费率0.38%+2.00,立即到账", fee.getText().toString());
        assertEquals(View.GONE, collect.findViewById(R.id.VIPFeeLabel).getVisibility());
    }
}
