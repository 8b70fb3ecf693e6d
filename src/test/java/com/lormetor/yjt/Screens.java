/*
 * Shared test helpers that start one stub server per JVM and point the app at it through system
 * properties, then drive screens in Robolectric. open builds an activity from an explicit intent,
 * next pops the intent a screen last started and opens it, and login chains these with a real tap
 * on the login button. waitFor alternates real sleeps with looper advances so that network replies
 * on background threads reach the main thread. show and collect flatten a screen's visible texts
 * into one printed line for assertions.
 */
package com.lormetor.yjt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lormetor.yjt.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.StubServer;

/** Test helper: the backend stand-in on 127.0.0.1, following the app from screen to screen, and printing what a screen shows. */
public final class Screens {
    /**
     * One server for the whole JVM: it starts in the class initializer, so every test class that
     * touches Screens shares the same users and state.
     */
    public static final StubServer SERVER;

    static {
        // A static initializer cannot throw a checked exception, so a failed start is rethrown
        // unchecked; the class then fails to initialise, and every later use of Screens fails too.
        try {
            SERVER = StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Android's VM name: Retrofit then delivers callbacks on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // These are set in the class initializer, so they hold once any Screens member is first
        // touched; code that reads them must run after that.
        System.setProperty("yjt.baseUrl", SERVER.url());
        System.setProperty("yjt.ipUrl", SERVER.url() + "ip");
    }

    private Screens() {
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or getComponent() returns null and this line
        // throws; the cast is unchecked, so a caller asking for the wrong type fails only where
        // the result is used.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and making it visible, so the
        // returned screen is drawn and its onCreate requests have gone out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that the given one started last. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // screen yields the next one started, or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(intent);
    }

    /** Grants every permission the manifest asks for, as a user who allows them all. */
    public static void grantPermissions() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the manifest requests, so permission checks in the app
        // pass without a request dialog.
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Logs in through the real login screen (the server must know the user); returns the screen that login opens. */
    public static <T extends Activity> T login(String phone, String password) throws Exception {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is taken as the sign that the reply came back and the next
        // screen was started; a wrong password times out here with the last toast in the message.
        waitFor(login::isFinishing);
        return next(login);
    }

    /** Runs the main looper, letting network replies arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms each, about 10 s; each round sleeps for real so network
        // threads can post their replies, then advances the looper clock by 50 ms to run what they
        // posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, because the loop also ends when the 200 rounds run
        // out.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; last toast: " + toast());
        }
    }

    /** The text of the latest toast (the app's toasts carry their text in a TextView), or null. */
    public static String toast() {
        android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
        // With no toast shown the result is null; a toast whose view is a TextView is read from
        // that view, and any other toast falls back to Robolectric's recorded text.
        return latest == null ? null : latest.getView() instanceof TextView ? ((TextView) latest.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The texts that a screen shows, one line; also printed. */
    public static String show(Activity activity) {
        StringBuilder sb = new StringBuilder();
        // Starts from the decor view, so dialogs are not included; only the activity's own window
        // is walked.
        collect(activity.getWindow().getDecorView(), sb);
        String text = activity.getClass().getSimpleName() + ":" + sb;
        System.out.println(text);
        return text;
    }

    private static void collect(View view, StringBuilder sb) {
        // A GONE or INVISIBLE view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a subclass; an empty field prints its
        // hint in brackets, so "[hint]" means nothing was typed.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            sb.append(" [").append(edit.getText().length() > 0 ? edit.getText() : edit.getHint()).append(']');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Taps a view once the screen has settled, then runs the main looper (ButterKnife lets a tap through only after that). */
    public static void tap(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
