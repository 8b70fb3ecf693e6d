/*
 * Stand-in for the kernal passport/ID-card OCR SDK's CameraActivity (a proprietary camera SDK,
 * not rebuilt): there is no camera device here and the SDK licence (devcode) is the vendor's, so
 * this activity finishes at once with RESULT_CANCELED and never returns a recognition
 * ("cutPagePath", "recogResult").
 */
package com.kernal.passportreader.sdk;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
