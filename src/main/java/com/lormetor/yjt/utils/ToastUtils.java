/*
 * Shows short toasts through a custom TextView instead of the default toast view. Gravity, offsets
 * and colours live in static fields, so a setter call changes every later toast in the app, not
 * just the next one. init, called from AppInitUtils, must have run first, because both the view
 * and the Toast are built from the stored context.
 */
package com.lormetor.yjt.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 可设置位置和颜色的Toast，使用AppInitUtils.init()时设置的Application Context
 */
public class ToastUtils {
	private static Context context;
	private static int gravity = Gravity.BOTTOM;
	private static int xOffset;
	private static int yOffset;
	private static int bgColor = Color.DKGRAY;
	private static int textColor = Color.WHITE;

	static void init(Context appContext) {
		context = appContext;
	}

	public static void setGravity(int gravity, int xOffset, int yOffset) {
		ToastUtils.gravity = gravity;
		ToastUtils.xOffset = xOffset;
		ToastUtils.yOffset = yOffset;
	}

	public static void setBgColor(int color) {
		bgColor = color;
	}

	public static void setTextColor(int color) {
		textColor = color;
	}

	public static void show(String msg) {
		show(msg, gravity);
	}

	/**
	 * 屏幕中间显示
	 */
	public static void showCenter(String msg) {
		// Centres the toast but still applies the offsets last passed to setGravity.
		show(msg, Gravity.CENTER);
	}

	private static void show(String msg, int gravity) {
		TextView textView = new TextView(context);
		textView.setText(msg);
		textView.setTextColor(textColor);
		textView.setBackgroundColor(bgColor);
		// Padding is in pixels, not dp, so it appears smaller on dense screens.
		textView.setPadding(30, 20, 30, 20);
		// Each call builds a new Toast; earlier toasts are not cancelled and queue up.
		Toast toast = new Toast(context);
		toast.setView(textView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}
}
