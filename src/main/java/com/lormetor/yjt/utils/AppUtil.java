/*
 * Reads this app's versionName and versionCode from the PackageManager. Both go through one lookup
 * with flags 0, whose checked exception is rethrown as an unchecked IllegalStateException.
 */
package com.lormetor.yjt.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppUtil {

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// 本应用的包总是存在
			throw new IllegalStateException(e);
		}
	}
}
