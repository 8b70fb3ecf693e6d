/*
 * Writes logcat lines under the tag "yjt". Every debug-level helper funnels into log, which joins
 * its arguments with spaces; e uses error level, and logWithTag takes the caller's tag.
 */
package com.lormetor.yjt.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {
	private static final String TAG = "yjt";

	/**
	 * 输出一条或多条信息（以空格连接）
	 */
	public static void log(Object... msgs) {
		// Each argument's toString is used, so log("code", 200) prints "code 200".
		Log.d(TAG, TextUtils.join(" ", msgs));
	}

	public static void debug(Object... msgs) {
		log(msgs);
	}

	public static void d(String msg) {
		log(msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void print(String msg) {
		log(msg);
	}

	public static void logJson(String json) {
		log(json);
	}

	public static void logMessage(String msg) {
		log(msg);
	}

	public static void logWithTag(String tag, String msg) {
		Log.d(tag, msg);
	}
}
