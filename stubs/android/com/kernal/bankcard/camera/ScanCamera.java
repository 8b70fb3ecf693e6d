/*
 * Stand-in for the kernal bank-card OCR SDK's ScanCamera (a proprietary camera SDK, not rebuilt):
 * there is no camera device here and the SDK licence (devcode) is the vendor's, so this activity
 * finishes at once with RESULT_CANCELED and never returns a recognition ("PicFull", "CardNum",
 * "Success").
 */
package com.kernal.bankcard.camera;

import android.app.Activity;
import android.os.Bundle;

public class ScanCamera extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
