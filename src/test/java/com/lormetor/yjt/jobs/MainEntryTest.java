/*
 * Checks what MainActivity does on entry for an uncertified user and again after the server
 * certifies them: the stored minimum, version and certification values, no update prompt, and the
 * quick pay tile first showing the certification alert and later opening the collect screen.
 */
package com.lormetor.yjt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.Certification1Activity;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.activity.MoneyCollectActivity;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Main on entry: certification state, version check, system params, and tiles gated by certification. */
@RunWith(RobolectricTestRunner.class)
public class MainEntryTest {

    @Test
    public void entryRefreshesStateAndGatesTiles() throws Exception {
        Screens.SERVER.addUser("13800001001", "Abc12345");
        MainActivity main = Screens.login("13800001001", "Abc12345");
        // Both values are stored from server replies, so the run waits until each is non-empty.
        Screens.waitFor(() -> !SpUtils.getString(main, "floorAmt").isEmpty() && !SpUtils.getString(main, "new_app_version_id").isEmpty());
        assertEquals("1000", SpUtils.getString(main, "floorAmt"));
        assertFalse(SpUtils.getBoolean(main, "isSubmit"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Every dialog shown so far is checked, since an update prompt could have appeared at
            // any point of the entry.
            assertFalse("server's version 1 is not newer", d instanceof UpdateDialog);
        }

        // not certified: the tile shows the certification alert, whose "去认证" opens Certification1
        Screens.tap(main.findViewById(R.id.rl_quick_pay));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您实名认证尚未通过，请先进行认证！", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        Screens.tap(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        // getNextStartedActivity takes the start off the queue, leaving none for later checks.
        assertEquals(Certification1Activity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // certified by the server: entering Main again refreshes the state, and the tile opens the screen
        Screens.SERVER.certify("13800001001", "张小三", "110101199001011234", "6222020000001234");
        // Opening a new MainActivity repeats the entry requests, which now see the certified
        // record.
        MainActivity again = Screens.open(new Intent(main, MainActivity.class));
        Screens.waitFor(() -> "1".equals(SpUtils.getString(again, "certificationStatus")));
        // The settlement card values are stored from the same refresh.
        assertEquals(true, SpUtils.getBoolean(again, "isSubmit"));
        assertEquals("工商银行", SpUtils.getString(again, "bankName"));
        assertEquals("6222020000001234", SpUtils.getString(again, "bankNum"));
        Screens.tap(again.findViewById(R.id.rl_quick_pay));
        // The tile now opens MoneyCollectActivity directly, with no alert.
        assertEquals(MoneyCollectActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
