/*
 * Stand-in for the kernal bank-card OCR SDK's PermissionActivity (a proprietary SDK, not
 * rebuilt): asks for the given permissions; when all are granted it starts ScanCamera (with the
 * devcode) for a result and passes that result back to its caller, otherwise it finishes with
 * RESULT_CANCELED. The stand-in ScanCamera itself always cancels (no camera device here, and
 * the SDK licence is the vendor's), so no recognition ever comes back.
 */
package com.kernal.bankcard.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.kernal.bankcard.camera.ScanCamera;

public class PermissionActivity extends Activity {

    private static final String EXTRA_DEVCODE = "devcode";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SCAN = 2;

    /** The three vendor options (option1..option3) are not used by the stand-in. */
    public static void startActivityForResult(Activity activity, int requestCode, int option1,
            String devcode, int option2, int option3, String[] permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_DEVCODE, devcode);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_PERMISSIONS);
        } else {
            startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            startScan();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void startScan() {
        Intent intent = new Intent(this, ScanCamera.class);
        intent.putExtra(EXTRA_DEVCODE, getIntent().getStringExtra(EXTRA_DEVCODE));
        intent.putExtra("CopyrightInfo", "");
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
