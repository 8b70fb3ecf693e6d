/*
 * Opens the CaptureActivity barcode scanner unchanged, because onCreate only calls through to the
 * parent.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
