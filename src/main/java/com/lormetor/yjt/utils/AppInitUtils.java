/*
 * Hands the Application instance to ToastUtils; this must run before any toast is shown.
 */
package com.lormetor.yjt.utils;

import com.lormetor.yjt.base.MyApplication;

/**
 * 公共初始化：给不传Context的工具类设置Application
 */
public class AppInitUtils {

	public static void init() {
		ToastUtils.init(MyApplication.getInstance());
	}
}
