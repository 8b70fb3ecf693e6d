/*
 * Sits between a caller and CameraActivity. The static starter packs the camera settings and the
 * permission list into an intent, and onCreate asks for the permissions. Once they are granted,
 * startCamera copies the settings onward. The camera's answer comes back through onActivityResult
 * and is returned unchanged as this activity's own result, so the caller sees one round trip under
 * its own request code.
 */
package com.kernal.passport.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.kernal.passportreader.sdk.CameraActivity;

/**
 * Asks for the given permissions, then opens the passport camera (CameraActivity) with the extras
 * nMainId, devcode, flag and nCropType, and hands the camera's result back to the caller. If a
 * permission is refused it finishes with RESULT_CANCELED. Below API 23 the camera opens at once.
 */
public class PermissionActivity extends Activity {
	/**
	 * These request codes are used only inside this activity; the caller's requestCode applies
	 * only to the launch of this activity.
	 */
	private static final int PERMISSION_REQUEST = 1;
	private static final int CAMERA_REQUEST = 2;

	/**
	 * The seventh argument (callers pass 0) is not passed on; the direct camera path sets no
	 * extra for it.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, int nMainId, String devcode,
											  int flag, int nCropType, int unused, String[] permissions) {
		Intent intent = new Intent(activity, PermissionActivity.class);
		intent.putExtra("nMainId", nMainId);
		intent.putExtra("devcode", devcode);
		intent.putExtra("flag", flag);
		intent.putExtra("nCropType", nCropType);
		intent.putExtra("permissions", permissions);
		// The caller's onActivityResult later receives whatever result this activity sets, under
		// requestCode.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a recreation the request or the camera is already under way.
		if (savedInstanceState != null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(getIntent().getStringArrayExtra("permissions"), PERMISSION_REQUEST);
		} else {
			startCamera();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result means the request was interrupted.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (!granted) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		startCamera();
	}

	private void startCamera() {
		Intent extras = getIntent();
		Intent intent = new Intent(this, CameraActivity.class);
		// nMainId falls back to 2 when the extra is absent, the other ints to 0. The values are
		// read from the launching intent rather than kept in fields, so they are still there after
		// recreation.
		intent.putExtra("nMainId", extras.getIntExtra("nMainId", 2));
		intent.putExtra("devcode", extras.getStringExtra("devcode"));
		intent.putExtra("flag", extras.getIntExtra("flag", 0));
		intent.putExtra("nCropType", extras.getIntExtra("nCropType", 0));
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CAMERA_REQUEST is the only request started for a result here, so requestCode is not
		// checked. The camera's result code and data are forwarded as they arrived, e.g. RESULT_OK
		// with its data intent.
		setResult(resultCode, data);
		finish();
	}
}
