/*
 * Thin static wrapper that reads an int from the app's default preferences file, returning
 * defValue when the key is missing.
 */
package com.kernal.passport.sdk.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {

	/**
	 * Reads an int from the default SharedPreferences (the same file Util uses).
	 */
	public static int getInt(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}
}
