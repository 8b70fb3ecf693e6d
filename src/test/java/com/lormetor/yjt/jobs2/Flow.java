/*
 * Drives the app's backend the way its screens do, so tests can set up certified, logged-in users,
 * invitees, card payments, VIP upgrades and withdrawals without tapping through every screen, and
 * it adds small helpers for taps, activity results and view lookup. Every server action goes
 * through call, which builds a request on ApiClient's service, runs it synchronously and returns
 * the body as a string. Encrypted endpoints wrap their JSON with the screen's encryptRequest and
 * read replies through decryptResponse. Captcha and SMS codes are read back from Screens.SERVER,
 * so getImgCaptcha must come before sendMsg, and sendMsg before the call that uses the SMS code.
 */
package com.lormetor.yjt.jobs2;

import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.view.*;
import android.widget.TextView;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.*;
import com.lormetor.yjt.utils.SpUtils;
import org.json.*;
import java.util.*;
import java.util.function.Function;
import okhttp3.ResponseBody;
import retrofit2.Call;

/** Test helper for the jobs2 tests: users, cards, payments and invitees made through the app's own request envelope; taps; finding views. */
final class Flow {
    /**
     * The password every helper-made user gets: addUser and Screens.login take it as is, while
     * register sends it through SpUtils.encryptPassword.
     */
    static final String PWD = "Abc12345";

    /** Certifies a known user at the server, logs in through the login screen; the main screen once it has the certification and parameters. */
    static MainActivity login(String phone, String name) throws Exception {
        Screens.SERVER.certify(phone, name, "110101199001011234", "6222020000001234");
        MainActivity main = Screens.login(phone, PWD);
        // Login finishes before its background loads, so this blocks until certificationStatus is
        // "1" and floorAmt and new_app_version_id are stored; callers that read these values or
        // the main screen's parameters would otherwise race the loading.
        Screens.waitFor(() -> "1".equals(SpUtils.getString(main, "certificationStatus"))
                && !SpUtils.getString(main, "floorAmt").isEmpty() && !SpUtils.getString(main, "new_app_version_id").isEmpty());
        return main;
    }

    /** A new certified user, logged in. */
    static MainActivity user(String phone, String name) throws Exception {
        // addUser only creates the account with PWD; login then certifies it at the server.
        Screens.SERVER.addUser(phone, PWD);
        return login(phone, name);
    }

    /** Registers phone with the invite code (captcha, SMS code, register), as a new user would. */
    static void register(BaseActivity screen, String phone, String inviteCode) throws Exception {
        String pwd = SpUtils.encryptPassword(PWD);
        // Fetching an image captcha makes the server hold one, which lastCaptcha returns for the
        // next sendMsg; the order of these three calls matters.
        call(s -> s.getImgCaptcha());
        call(s -> s.sendMsg(screen.buildPlainRequest(json("type", "1", "phone", phone, "imgcaptcha", Screens.SERVER.lastCaptcha()))));
        // smsCode(phone) reads the code that the preceding sendMsg made the server issue for this
        // phone.
        call(s -> s.register(screen.buildPlainRequest(json("account", phone, "password", pwd, "msgcaptcha", Screens.SERVER.smsCode(phone), "inviteCode", inviteCode))));
    }

    /** Quick pay of cents with the user's trading card (bound first if none); paid: the pay page is opened, as the bank's cashier would. */
    static void pay(BaseActivity screen, String cents, boolean paid) throws Exception {
        // Binds a fixed card to the phone number stored at login; userBind then lists the bound
        // cards, and the first entry's bindId is paid with.
        call(s -> s.insertBind(screen.encryptRequest(json("cardNo", "6217000000009876", "phoneNumber", SpUtils.getString(screen, "phone_num")))));
        String bindId = new JSONArray(screen.decryptResponse(call(s -> s.userBind(screen.encryptRequest("{}"))))).getJSONObject(0).getString("bindId");
        // cents goes as payAmt unchanged, so "100000" is 1000.00 yuan; the reply carries the
        // cashier url that completes the payment.
        String url = new JSONObject(screen.decryptResponse(call(s -> s.quickPay(screen.encryptRequest(json("bindid", bindId, "int_flag", "1", "payAmt", cents)))))).getString("url");
        // When paid is false the order is left unpaid; TradeJobTest finds such orders under the
        // failure filter.
        if (paid) {
            get(url);
        }
    }

    /** Pays the VIP upgrade through the cashier page. */
    static void upgrade(BaseActivity screen) throws Exception {
        get(new JSONObject(screen.decryptResponse(call(s -> s.cashierUrl(screen.encryptRequest("{}"))))).getString("payUrl"));
    }

    /** Withdraws cents of profit (fee 2.00) with an SMS code, as the confirm screen does. */
    static void withdraw(BaseActivity screen, String cents) throws Exception {
        String phone = SpUtils.getString(screen, "phone_num");
        call(s -> s.getImgCaptcha());
        call(s -> s.sendMsg(screen.buildPlainRequest(json("type", "5", "phone", phone, "imgcaptcha", Screens.SERVER.lastCaptcha()))));
        // reflectAmt and payCharge are in cents: "2000" withdraws 20.00 and "200" is the 2.00 fee;
        // the SMS code is the one issued by the sendMsg just above.
        call(s -> s.reflectProfit(screen.encryptRequest(json("reflectAmt", cents, "msgcaptcha", Screens.SERVER.smsCode(phone), "payCharge", "200"))));
    }

    static void click(View view) {
        Screens.tap(view);
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void click(Dialog dialog, String text) {
        click(find(dialog.getWindow().getDecorView(), TextView.class, text));
    }

    /** Delivers the result the callee finished with to the caller, as the system does. */
    static void returnResult(Activity caller, Activity callee) {
        // Robolectric does not route a finished activity's result back, so tests call this after
        // tapping submit or back on the callee to trigger the caller's onActivityResult with the
        // callee's result code and data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first view (depth first) of the class that shows the text (any text if null). */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        // text is compared only by casting root to TextView, so a non-null text needs cls to be a
        // TextView type; with null text any instance of cls matches.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        T found = null;
        // Pre-order depth-first search that stops at the first match; non-group views have no
        // children, so the loop body never runs for them.
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), cls, text);
        }
        return found;
    }

    private static String call(Function<ApiService, Call<ResponseBody>> request) throws Exception {
        // execute blocks the test thread; Retrofit's body() is null for a non-success status, so a
        // failed call ends in a NullPointerException here rather than a returned error.
        return request.apply(ApiClient.getApiService()).execute().body().string();
    }

    private static void get(String url) throws Exception {
        // Opening and closing the stream is enough; the response body is never read.
        new java.net.URL(url).openStream().close(); // the server records the payment before it answers
    }

    /**
     * Arguments are key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException; being
     * a HashMap, the JSON key order is not fixed, e.g. json("a","1","b","2") gives
     * {"a":"1","b":"2"} or {"b":"2","a":"1"}.
     */
    private static String json(String... kv) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            fields.put(kv[i], kv[i + 1]);
        }
        return new JSONObject(fields).toString();
    }
}
