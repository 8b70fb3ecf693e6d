/*
 * Reports whether any of several permissions is still ungranted for one activity, without
 * requesting them.
 */
package com.kernal.passport.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckPermission {
	private Activity activity;

	public CheckPermission(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 敏感权限不允许则返回true: true if any of the permissions is not granted.
	 */
	public boolean permissionSet(String[] permissions) {
		// Returns at the first ungranted permission; an empty array yields false.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}
}
