/*
 * Checks the first launch of the app from its launcher intent: the splash screen opens, the
 * guide's pages are flipped through until the start button shows, and its tap leads to a login
 * screen whose printed text contains the login title. Each hand-off is followed with Screens.next,
 * which opens the activity that the previous screen last started.
 */
package com.lormetor.yjt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lormetor.yjt.activity.GuideActivity;
import com.lormetor.yjt.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** The app as it starts from its launcher: first run goes Splash -> Guide -> Login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunGoesThroughGuideToLogin() throws Exception {
        // Declares external storage as mounted for this run, so the launch path sees storage
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.grantPermissions();
        // Uses the manifest's launcher entry, so the test starts whichever activity the app
        // declares for the launcher; the intent carries an explicit component that Screens.open
        // needs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.open(launch);
        Screens.show(splash);
        // Advances the main looper's clock by a second, so the splash screen's delayed step to the
        // guide runs before the next screen is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        GuideActivity guide = Screens.next(splash);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View start = guide.findViewById(R.id.mStartAction);
        // Selects each page without animation and prints it; only after the last page is reached
        // is the start button expected to be visible.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            Screens.show(guide);
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        LoginActivity login = Screens.next(guide);
        assertTrue(Screens.show(login).contains("登录"));
    }
}
