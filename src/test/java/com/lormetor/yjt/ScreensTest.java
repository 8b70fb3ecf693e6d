/*
 * Opens every activity the manifest declares, one after another, for a logged-in and certified
 * user, and collects each failure instead of stopping at the first. extrasOfStarter supplies the
 * intent extras that certain screens read in onCreate. A second test drives the splash screen
 * through a denied permission request, the settings dialog's two buttons, and then a granted start
 * that leads to login.
 */
package com.lormetor.yjt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lormetor.yjt.activity.AddCardActivity;
import com.lormetor.yjt.activity.LoginActivity;
import com.lormetor.yjt.activity.SplashActivity;
import com.lormetor.yjt.entity.Trade;
import com.lormetor.yjt.net.ApiClient;
import com.tbruyelle.permissions.RxPermissionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Every screen in the manifest opens, and the launch screen's branches. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Sets up the user on the server and logs in first, so screens that make encrypted calls find
     * a session in the stored preferences.
     */
    @Test
    public void everyManifestActivityOpensForALoggedInUser() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.SERVER.addUser("13900000011", "abc123");
        Screens.SERVER.certify("13900000011", "张小三", "110101199001011234", "6222020200112233445");
        Screens.login("13900000011", "abc123");
        Application app = RuntimeEnvironment.getApplication();
        List<String> failed = new ArrayList<>();
        // manifest order: MoneyCollectActivity stores the rates before PayDetailActivity reads them, as on a device
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // Each activity gets an explicit intent for its own class name, plus the extras its
            // starter would pass.
            Intent intent = extrasOfStarter(new Intent().setClassName(app, info.name));
            try {
                // Any Throwable, including assertion errors from waitFor timeouts, is recorded
                // under the activity's name, so one run reports every screen that fails to open.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // let the screen's requests come back, so their replies are handled by the screen that sent them
                Screens.waitFor(() -> ApiClient.getHttpClient().dispatcher().runningCallsCount() == 0
                        && Shadows.shadowOf(Looper.getMainLooper()).isIdle());
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // Comparing against "[]" makes a failure print the whole list of broken screens with their
        // exceptions.
        assertEquals("[]", failed.toString());
    }

    /** The extras the screens' starters pass and that onCreate cannot do without. */
    private static Intent extrasOfStarter(Intent intent) {
        // getShortClassName drops the app's package and keeps the leading dot for classes inside
        // it, while classes from other packages keep their full name, which is why the two SDK
        // activities below are matched in full.
        switch (intent.getComponent().getShortClassName()) {
            // The AddCardActivity extras are the name and ID number given to the server's certify
            // call in the first test.
            case ".activity.AddCardActivity": // SelectBankActivity, DebitCardFragment: from getCusInfo
                return intent.putExtra("name", "张小三").putExtra("idNum", "110101199001011234");
            case ".activity.BillDetailActivity": // TradeAdapter: a trade of the list
                Trade trade = new Trade();
                // Only these trade fields are filled in; fields left unset stay at their defaults
                // in the Trade object.
                trade.setTradeStatue("1");
                trade.setOrderId("O1");
                trade.setTradeTime("2024-01-02 10:00:00");
                trade.setTradeAmount("1000");
                trade.setFee("6");
                return intent.putExtra("tradeEntity", trade);
            case ".activity.PayDetailActivity": // SelectBankActivity
                return intent.putExtra("charge_money", "100").putExtra("card_bindid", "1")
                        .putExtra("bank_name", "工商银行").putExtra("bank_pic", "");
            // These two cases fall through to one branch, so both SDK permission screens get the
            // same permission list from AddCardActivity.
            case "com.kernal.passport.sdk.utils.PermissionActivity": // the SDK's startActivityForResult
            case "com.kernal.bankcard.utils.PermissionActivity":
                return intent.putExtra("permissions", AddCardActivity.PERMISSIONS);
            default:
                return intent;
        }
    }

    /**
     * Covers the splash screen's two paths when it is not the first run: permission denied leads
     * to a dialog, and permission granted leads to login.
     */
    @Test
    public void splashGoesToLoginOrAsksForPermissions() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Marks the first run as done, so the splash screen never takes the guide branch in this
        // test.
        app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).apply();

        // permission denied: the settings dialog; "去设置" opens the app's settings and exits the app
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Under Robolectric, a runtime permission request appears as a started activity whose
        // extra lists the requested names, so this both reads what the splash screen asks for and
        // takes that intent off the queue.
        String[] asked = Shadows.shadowOf(app).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // New int arrays are all zero, which is PERMISSION_GRANTED, so only the last permission is
        // denied; for three names the answers are {granted, granted, denied}.
        int[] answers = new int[asked.length];
        answers[asked.length - 1] = PackageManager.PERMISSION_DENIED;
        ((RxPermissionsFragment) splash.getFragmentManager().findFragmentByTag("RxPermissions")).onRequestPermissionsResult(42, asked, answers);
        // The latest dialog is the one the denial opened; its title is read through the support
        // library's alertTitle view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限申请", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // "取消" asks for the permissions again
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the looper so that the new request, issued after the negative button's click, is
        // actually made before the next check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The repeat request must ask for the same names in the same order as the first.
        assertArrayEquals(asked, Shadows.shadowOf(app).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        ((RxPermissionsFragment) splash.getFragmentManager().findFragmentByTag("RxPermissions")).onRequestPermissionsResult(42, asked, answers);
        // After a second denial the same dialog object must be showing again.
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The positive button's settings intent is the next started activity, because the repeat
        // request's intent was already taken off the queue at the previous check.
        Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must carry the app's own package as its data URI.
        assertEquals("package:com.lormetor.yjt", settings.getDataString());
        assertTrue(splash.isFinishing());

        // permissions granted, not the first run, logged out: Login
        Screens.grantPermissions();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time lets the splash screen's delayed navigation run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertTrue(Screens.next(splash) instanceof LoginActivity);
    }
}
