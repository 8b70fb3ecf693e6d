/*
 * Walks a new user through real-name certification: the ID card screen with its camera and
 * permission branches, then the settlement card screen opened directly once the server holds an ID
 * record, then the status screen and its change action. Results of started activities are fed back
 * through Robolectric's shadow, and server-driven screens are awaited rather than read at once.
 */
package com.lormetor.yjt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kernal.passportreader.sdk.CameraActivity;
import com.lormetor.yjt.R;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.Certification1Activity;
import com.lormetor.yjt.activity.Certification2Activity;
import com.lormetor.yjt.activity.CheckStatusActivity;
import com.lormetor.yjt.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Real-name certification: ID card screen, settlement card screen, review state, and the change path. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Test
    public void certifyThenReviewThenChange() throws Exception {
        Screens.SERVER.addUser("13800002001", "Abc12345");
        MainActivity main = Screens.login("13800002001", "Abc12345");
        Screens.tap(main.findViewById(R.id.ToMineAction));
        Screens.tap(main.findViewById(R.id.RealNameAction));
        Certification1Activity cert1 = Screens.next(main);

        // the OCR camera (a device stand-in without the vendor's licence) recognises nothing
        Screens.tap(cert1.findViewById(R.id.iv_idcard));
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(cert1).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // A cancelled result with no data leaves the front side empty, which the next tap on
        // btn_next reports.
        Shadows.shadowOf(cert1).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        Screens.tap(cert1.findViewById(R.id.btn_next));
        assertEquals("请上传证件正面", Screens.toast());
        // camera not yet allowed: PermissionActivity asks first, and its result keeps the side as the request code
        Shadows.shadowOf(cert1.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        Screens.tap(cert1.findViewById(R.id.iv_idcard_back));
        assertEquals(2, Shadows.shadowOf(cert1).getNextStartedActivityForResult().requestCode);
        // Granting again keeps the denial from reaching later steps.
        Screens.grantPermissions();

        // with the ID record on the server, the settlement card screen submits and leads to the review state
        Screens.SERVER.certify("13800002001", "张小三", "110101199001011234", "6222020000001234");
        // changeFlag 0 is the first submission, unlike the 1 of the change path and the 2 of
        // resubmission elsewhere.
        Certification2Activity cert2 = Screens.open(new Intent(cert1, Certification2Activity.class).putExtra("changeFlag", 0));
        ((EditText) cert2.findViewById(R.id.et_card_no)).setText("6217000000005678");
        ((EditText) cert2.findViewById(R.id.et_phone)).setText("13800002001");
        Screens.tap(cert2.findViewById(R.id.btn_submit));
        Screens.waitFor(cert2::isFinishing);
        assertEquals("提交成功", Screens.toast());
        // Screens.next takes the activity cert2 started as it finished.
        CheckStatusActivity status = Screens.next(cert2);
        // Waiting for tv_change to be visible orders the text check after the status reply has
        // been shown.
        Screens.waitFor(() -> status.findViewById(R.id.tv_change).getVisibility() == View.VISIBLE);
        String shown = Screens.show(status);
        // Card masking keeps four digits at each end: 6217000000005678 becomes 6217, eight stars,
        // 5678.
        assertTrue(shown, shown.contains("张*三") && shown.contains("1101**********1234") && shown.contains("6217********5678"));

        // tv_change: Certification1 prefilled, name and ID read-only, button "提交认证"
        Screens.tap(status.findViewById(R.id.tv_change));
        Certification1Activity change = Screens.next(status);
        assertEquals(1, change.getIntent().getIntExtra("changeFlag", 0));
        EditText name = change.findViewById(R.id.et_name);
        assertEquals("张小三", name.getText().toString());
        // A non-focusable field cannot be typed into, which is how read-only is checked.
        assertFalse(name.isFocusable());
        assertEquals("110101199001011234", ((EditText) change.findViewById(R.id.et_name2)).getText().toString());
        // Neither date was typed in this run, so both come from the record the change screen
        // loads.
        assertEquals("2020/01/01", ((EditText) change.findViewById(R.id.et_start_date)).getText().toString());
        assertEquals("长期", ((EditText) change.findViewById(R.id.et_end_date)).getText().toString());
        // The change path submits from this screen, so the button reads "提交认证" rather than "下一步"
        // as on the resubmission path.
        assertEquals("提交认证", ((TextView) change.findViewById(R.id.btn_next)).getText().toString());
    }
}
