/*
 * Stand-in for the kernal bank-card OCR SDK's CheckPermission (a proprietary SDK, not rebuilt):
 * permissionSet is true when any of the given permissions is not granted.
 */
package com.kernal.bankcard.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

public class CheckPermission {

    private final Activity activity;

    public CheckPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean permissionSet(String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
