/*
 * Debounces clicks using static state shared by every caller: a click is treated as repeated when
 * it has the same id as the last accepted click and arrives within the interval.
 */
package com.lormetor.yjt.utils;

import android.util.Log;

/**
 * 点击间隔
 */
public class ClickGuard {
	private static long lastClickTime = 0;
	private static long minIntervalMillis = 1000;
	private static int lastClickId = -1;

	/**
	 * 是否为快速点击
	 */
	public static boolean isFastClick() {
		return isRepeatedClick(-1, minIntervalMillis);
	}

	/**
	 * 是否为快速点击
	 */
	private static boolean isRepeatedClick(int id, long minIntervalMillis) {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		long intervalTime = curClickTime - lastClickTime;
		// A rejected click does not update lastClickTime, so the window always runs from the last
		// accepted click; e.g. clicks at t, t+600 and t+1100 ms return false, true, false.
		if (lastClickId == id && lastClickTime > 0 && intervalTime < minIntervalMillis) {
			Log.d("isFastDoubleClick", "短时间内按钮多次触发");
			flag = true;
		} else {
			lastClickTime = curClickTime;
			lastClickId = id;
			flag = false;
		}
		return flag;
	}

}
