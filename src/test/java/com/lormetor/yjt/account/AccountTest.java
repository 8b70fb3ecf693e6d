/*
 * Drives the account flows through the app's own screens against the stub server: login,
 * registration, password reset, password change and logout. Each test adds its own user with a
 * distinct phone number, because the server is shared by every test in the JVM. The flows tap
 * views with Screens.tap, wait on toasts or on a screen finishing with Screens.waitFor, and follow
 * screen hand-offs with Screens.next. Session state is checked in the app's shared preferences
 * through sp. The captcha dialog is found by walking its view tree, and its text is taken from the
 * server's last captcha.
 */
package com.lormetor.yjt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.ChangePwdActivity;
import com.lormetor.yjt.activity.LoginActivity;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.activity.RegisterActivity;
import com.lormetor.yjt.activity.ResetPwdActivity;
import com.lormetor.yjt.activity.SettingActivity;
import com.lormetor.yjt.fragment.MineFragment;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The account jobs through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Every screen here is built directly, so permissions are granted up front for each test.
     */
    @Before
    public void setUp() throws Exception {
        Screens.grantPermissions();
    }

    @Test
    public void logInStoresTheSessionAndRemembersThePassword() throws Exception {
        Screens.SERVER.addUser("13800000001", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits: the toast check comes right after the tap with no wait, so the phone-format
        // check runs before any request is sent.
        type(login, R.id.ed_user, "1380000000");
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", Screens.toast());

        type(login, R.id.ed_user, "13800000001");
        type(login, R.id.et_pwd, "wrong1");
        click(login, R.id.btn_login);
        // A wrong password is refused by the server, so the toast arrives only after the reply;
        // the login screen stays open.
        Screens.waitFor(() -> "账号或密码错误".equals(Screens.toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_pwd, "abc123");
        // Ticks the remember box before the successful login, so the next login screen starts
        // pre-filled.
        click(login, R.id.cb_btn_cho);
        MainActivity main = logIn(login, "13800000001", "abc123");
        assertTrue(SpUtils.getBoolean(main, "isLogin"));
        assertEquals("13800000001", sp("account"));
        assertEquals("A0001", sp("agentNo"));
        assertFalse(sp("userId").isEmpty());
        // At least 8 characters, because DES keys are built from the first 8 bytes of the stored
        // key.
        assertTrue(sp("desKey").length() >= 8);
        // Main's first encrypted call (version check) goes through with the stored userId and desKey
        Screens.waitFor(() -> "1".equals(sp("new_app_version_id")));

        // A new login screen, opened after the remembered login, must restore the checkbox, phone
        // and password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_btn_cho)).isChecked());
        assertEquals("13800000001", text(again, R.id.ed_user));
        assertEquals("abc123", text(again, R.id.et_pwd));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // Logs in an existing user first to read its invite code and name from preferences; the
        // registration below uses them as the inviter.
        Screens.SERVER.addUser("13800000020", "abc123");
        Screens.login("13800000020", "abc123");
        String inviter = sp("inviteCode"), inviterName = sp("name");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterActivity reg = Screens.next(login);
        type(reg, R.id.ed_account, "13800000002");
        getCode(reg);
        confirmCaptcha(true);
        // The get-code button disables itself once the code is sent, so this waits for the SMS
        // step to succeed.
        Screens.waitFor(() -> !reg.findViewById(R.id.tv_get_code).isEnabled());

        // The server hands back the SMS code it issued for this phone, so the test types the right
        // code.
        type(reg, R.id.et_verify_code, Screens.SERVER.smsCode("13800000002"));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd2, "abc123");
        type(reg, R.id.et_invite_code, inviter);
        View invite = reg.findViewById(R.id.et_invite_code);
        // Calls the focus listener directly with false, acting as if the field lost focus; that
        // triggers the lookup that fills in the inviter's name.
        invite.getOnFocusChangeListener().onFocusChange(invite, false);
        Screens.waitFor(() -> inviterName.equals(text(reg, R.id.tv_invite_name)));
        // the agreement page: its script's back(), which a web view calls on a thread of its own, closes it
        click(reg, R.id.tv_agreement);
        Activity agreement = Screens.next(reg);
        // The agreement page exposes a JavaScript interface under the name "obj"; the test calls
        // its back() as page script would.
        Object page = Shadows.shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getJavascriptInterface("obj");
        java.lang.reflect.Method back = page.getClass().getMethod("back");
        // setAccessible lets the reflective call reach back() even when its declaring class is not
        // public.
        back.setAccessible(true);
        // The call runs on a single worker thread and get() waits for it, as a web view calls on
        // its own thread; anything it posts to the main thread runs at the idle() below.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> back.invoke(page)).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreement.isFinishing());
        click(reg, R.id.cb_agreement);
        click(reg, R.id.btn_register);
        Screens.waitFor(reg::isFinishing);
        assertEquals("注册成功", Screens.toast());

        // The first login screen is still open beneath the registration screen, so it is reused to
        // log in the new account.
        logIn(login, "13800000002", "abc123");
    }

    @Test
    public void forgotPasswordResetsItWithAnSmsCode() throws Exception {
        Screens.SERVER.addUser("13800000003", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_resetPwd);
        ResetPwdActivity reset = Screens.next(login);
        type(reset, R.id.ed_account, "13800000003");
        Button button = reset.findViewById(R.id.tv_get_code);
        // The label is saved so that, once the countdown ends, the button can be checked for its
        // original text.
        String label = button.getText().toString();
        getCode(reset);
        confirmCaptcha(true);
        Screens.waitFor(() -> !button.isEnabled());
        assertEquals("验证码已发送", Screens.toast());
        // Either 60 or 59, depending on whether a countdown tick has already run when the text is
        // read.
        assertTrue(button.getText().toString().matches("(60|59)秒后重新获取"));
        // 61 seconds of looper time takes the 60-second countdown past its end.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals(label, button.getText().toString());

        type(reset, R.id.et_verify_code, Screens.SERVER.smsCode("13800000003"));
        type(reset, R.id.et_pwd, "new456");
        type(reset, R.id.et_pwd2, "new456");
        click(reset, R.id.btn_register);
        Screens.waitFor(reset::isFinishing);
        assertEquals("重置成功", Screens.toast());
        logIn(login, "13800000003", "new456");
    }

    @Test
    public void changePasswordStoresTheNewDesKey() throws Exception {
        Screens.SERVER.addUser("13800000004", "abc123");
        Screens.SERVER.certify("13800000004", "张三丰", "110101199001011234", "6222021234567890123");
        MainActivity main = Screens.login("13800000004", "abc123");
        // Waits until the main screen's reply has stored the certified status, so later screens
        // see a certified user.
        Screens.waitFor(() -> "1".equals(sp("certificationStatus")));
        SettingActivity settings = settings(main);
        click(settings, R.id.ToChangePswAction);
        ChangePwdActivity change = Screens.next(settings);
        String oldKey = sp("desKey");
        // The server answers the next request on that path with HTTP 500 once; the first get-code
        // tap fails with the connection toast, and the second goes through.
        Screens.SERVER.answerNext("wxapiother/sendmsg", 500, "error");
        click(change, R.id.but_get_code);
        confirmCaptcha(true);
        Screens.waitFor(() -> "连接服务器失败".equals(Screens.toast()));
        click(change, R.id.but_get_code);
        confirmCaptcha(true);
        Screens.waitFor(() -> !change.findViewById(R.id.but_get_code).isEnabled());
        type(change, R.id.et_verify_code, Screens.SERVER.smsCode("13800000004"));
        type(change, R.id.ed_new_pwd, "new789");
        type(change, R.id.ed_pwd, "new789");
        // The save button in the title bar sends the change.
        click(change, R.id.RightTitleLabel);
        Screens.waitFor(change::isFinishing);
        // Changing the password must replace the stored DES key, so later encrypted calls use the
        // new one.
        assertNotEquals(oldKey, sp("desKey"));

        // an encrypted call made after the change: Mine -> basic info shows the server's data
        click(main, R.id.userInfoAction);
        Activity info = Screens.next(main);
        // The basic-info screen is fetched with an encrypted call after the change; seeing the
        // masked phone shows the new key works.
        Screens.waitFor(() -> "138****0004".equals(text(info, R.id.tv_phone2)));
        // Logging in with the new password shows the server accepted the change.
        Screens.login("13800000004", "new789");
    }

    @Test
    public void logOutEndsTheSessionAndAnEndedSessionLogsOut() throws Exception {
        Screens.SERVER.addUser("13800000005", "abc123");
        MainActivity main = Screens.login("13800000005", "abc123");
        SettingActivity settings = settings(main);
        click(settings, R.id.ExitAction);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(settings::isFinishing);
        assertFalse(SpUtils.getBoolean(settings, "isLogin"));
        LoginActivity login = Screens.next(settings);
        assertEquals("", text(login, R.id.et_pwd)); // the password was not to be remembered

        // a screen still holding the ended session makes an encrypted call: 999998, and the app logs out by itself
        MainActivity stale = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(stale::isFinishing);
        assertEquals("登录已失效，请重新登录", Screens.toast());
        // This pops the first login intent from the stale screen; more may follow from its other
        // calls.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        // its other encrypted calls end the same way: let them come back, and drop the login screens they open
        Screens.waitFor(() -> ApiClient.getHttpClient().dispatcher().runningCallsCount() == 0
                && Shadows.shadowOf(Looper.getMainLooper()).isIdle());
        // Each call removes one intent, so this empty loop drains every remaining started intent.
        while (Shadows.shadowOf(stale).getNextStartedActivity() != null) {
        }
        // The login screen opened by the logout still works for a fresh login.
        logIn(login, "13800000005", "abc123");
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        Screens.SERVER.addUser("13800000006", "abc123");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.ed_account, "13800000006");
        // An already registered phone is refused before the captcha step.
        getCode(reg);
        Screens.waitFor(() -> "您的手机号已注册".equals(Screens.toast()));

        type(reg, R.id.ed_account, "13800000007");
        getCode(reg);
        // A wrong captcha is refused, and the get-code button stays enabled for another try.
        confirmCaptcha(false);
        Screens.waitFor(() -> "图形验证码错误".equals(Screens.toast()));
        assertTrue(reg.findViewById(R.id.tv_get_code).isEnabled());

        // the app's own checks come before any request
        type(reg, R.id.et_verify_code, "123456");
        type(reg, R.id.et_pwd, "abcdefg");
        type(reg, R.id.et_pwd2, "abcdefg");
        click(reg, R.id.btn_register);
        assertEquals("至少包含大写字母、小写字母、数字、特殊符号中的两种", Screens.toast());
        type(reg, R.id.et_pwd, "abc123");
        click(reg, R.id.btn_register);
        assertEquals("两次密码输入不一致", Screens.toast());
        type(reg, R.id.et_pwd2, "abc123");
        click(reg, R.id.btn_register);
        assertEquals("请阅读并同意用户协议", Screens.toast());

        click(reg, R.id.cb_agreement);
        click(reg, R.id.btn_register);
        // With every local check passed, the request goes out and the server refuses the made-up
        // SMS code.
        Screens.waitFor(() -> "短信验证码错误".equals(Screens.toast()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhoneAndAWrongCode() throws Exception {
        Screens.SERVER.addUser("13800000008", "abc123");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.ed_account, "13800000009");
        // The first code request fails with HTTP 500 and only shows the connection toast; the
        // retry reaches the server, which refuses the unknown phone.
        Screens.SERVER.answerNext("wxapiuser/checkphone", 500, "error"); // an HTTP error has no body
        getCode(reset);
        Screens.waitFor(() -> "连接服务器失败".equals(Screens.toast()));
        getCode(reset);
        Screens.waitFor(() -> "您的手机号未注册".equals(Screens.toast()));

        type(reset, R.id.ed_account, "13800000008");
        getCode(reset);
        confirmCaptcha(true);
        Screens.waitFor(() -> !reset.findViewById(R.id.tv_get_code).isEnabled());
        // A leading "1" makes the code one digit longer, so it never matches the one issued.
        type(reset, R.id.et_verify_code, "1" + Screens.SERVER.smsCode("13800000008"));
        type(reset, R.id.et_pwd, "new456");
        type(reset, R.id.et_pwd2, "new456");
        // The first submit gets HTTP 502; the second reaches the server, which refuses the wrong
        // code.
        Screens.SERVER.answerNext("wxapiuser/resetpwd", 502, "error");
        click(reset, R.id.btn_register);
        Screens.waitFor(() -> "连接服务器失败".equals(Screens.toast()));
        click(reset, R.id.btn_register);
        Screens.waitFor(() -> "短信验证码错误".equals(Screens.toast()));
        assertFalse(reset.isFinishing());
        // The failed resets must leave the old password in place.
        Screens.login("13800000008", "abc123");
    }

    // ---- helpers ----

    /** Main -> Mine tab -> settings icon. */
    private static SettingActivity settings(MainActivity main) throws Exception {
        // The Mine tab is opened and the looper run so its fragment is attached and has a view
        // before the settings icon is searched for.
        click(main, R.id.ToMineAction);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Only the MineFragment's settings icon is tapped; if no such fragment is attached,
        // Screens.next below fails because nothing was started.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(R.id.RightTitleImg).performClick();
            }
        }
        return Screens.next(main);
    }

    /** Types the login fields on an open login screen and logs in; returns the main screen. */
    private static MainActivity logIn(LoginActivity login, String phone, String pwd) throws Exception {
        type(login, R.id.ed_user, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
        Screens.waitFor(login::isFinishing);
        return Screens.next(login);
    }

    /** Waits for the captcha dialog to show the server's image, types its text (or a wrong one) and confirms. */
    static void confirmCaptcha(boolean right) throws Exception {
        // The dialog counts as ready only once its ImageView has a drawable, meaning the captcha
        // image has loaded.
        Screens.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), ImageView.class).getDrawable() != null;
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With right false, a "9" is put in front of the server's captcha, so the typed text can
        // never match.
        find(root, EditText.class).setText((right ? "" : "9") + Screens.SERVER.lastCaptcha());
        for (Button b : buttons(root)) {
            // Every button in the dialog whose label equals the confirm text is tapped.
            if ("确定".contentEquals(b.getText())) {
                b.performClick();
            }
        }
    }

    /**
     * Collects Button views depth-first; a Button's own children are not searched.
     */
    private static java.util.List<Button> buttons(View view) {
        java.util.List<Button> list = new java.util.ArrayList<>();
        if (view instanceof Button) {
            list.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    /**
     * Returns the first view of the given type in depth-first pre-order, the root included, or
     * null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity screen, int id) {
        Screens.tap(screen.findViewById(id));
    }

    /** Taps "get code" on register / forgot password; their ClickGuard drops a tap within a second (wall clock) of the last one. */
    static void getCode(Activity screen) throws InterruptedException {
        Thread.sleep(1000);
        click(screen, R.id.tv_get_code);
    }

    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the application's preferences, which all screens in the test share.
     */
    static String sp(String key) {
        return SpUtils.getString(RuntimeEnvironment.getApplication(), key);
    }
}
