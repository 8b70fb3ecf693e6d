/*
 * Returns a device identifier: the telephony device id when it can be read, otherwise ANDROID_ID.
 */
package com.lormetor.yjt.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class DeviceUtils {

	/**
	 * IMEI；无权限或取不到时用ANDROID_ID
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei(Context context) {
		String imei = null;
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// 未授予READ_PHONE_STATE（或Android 10以上不再允许）
		}
		// getDeviceId can also return null, for example on devices without telephony, so both null
		// and empty fall back to ANDROID_ID.
		return TextUtils.isEmpty(imei) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : imei;
	}
}
