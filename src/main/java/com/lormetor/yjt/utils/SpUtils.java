/*
 * Wraps one SharedPreferences file for key-value settings and forwards small helpers to Util:
 * network check, date conversion, file Base64, SD path and dp conversion. The preference methods
 * take a Context on every call, while init stores a Context that getContext returns.
 */
package com.lormetor.yjt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.kernal.passport.sdk.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import okio.BufferedSource;
import okio.Okio;

/**
 * SharedPreferences（"yjt_sp"）读写及常用小工具
 */
public class SpUtils {
	private static final String FILE_NAME = "yjt_sp";
	/**
	 * Null until init runs.
	 */
	private static Context context;

	/**
	 * 保存Application的Context
	 */
	public static void init(Context appContext) {
		context = appContext;
	}

	public static Context getContext() {
		return context;
	}

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 按值的类型保存：Boolean存为boolean，其他存为字符串（null则删除该key）
	 */
	public static void put(Context context, String key, Object value) {
		if (value instanceof Boolean) {
			putBoolean(context, key, (Boolean) value);
		} else {
			// Non-Boolean values are stored through toString, so an Integer 5 is saved as "5" and
			// must be read back with getString.
			putString(context, key, value == null ? null : value.toString());
		}
	}

	public static void putString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).apply();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).apply();
	}

	public static Object get(Context context, String key) {
		// Returns the raw stored object, here a Boolean or a String, or null when the key is
		// absent.
		return getSp(context).getAll().get(key);
	}

	/**
	 * 不存在时返回""
	 */
	public static String getString(Context context, String key) {
		// A key written as a Boolean makes this throw ClassCastException, and a string key does
		// the same in getBoolean.
		return getSp(context).getString(key, "");
	}

	/**
	 * 不存在时返回false
	 */
	public static boolean getBoolean(Context context, String key) {
		return getSp(context).getBoolean(key, false);
	}

	public static boolean isNetworkConnected(Context context) {
		return Util.isNetworkAvailable(context);
	}

	/**
	 * 按pattern解析日期，格式化为"yyyy/MM/dd"
	 */
	public static String convertToDisplayDate(String date, String pattern) {
		return Util.fatToDate2(date, pattern);
	}

	/**
	 * 按pattern解析日期，格式化为"yyyy-MM-dd"
	 */
	public static String convertToRequestDate(String date, String pattern) {
		return Util.fatToDate1(date, pattern);
	}

	public static Date parseDate(String date, String pattern) {
		return Util.stringToDate(date, pattern);
	}

	/**
	 * 文件内容的Base64（不换行）
	 */
	public static String encodeFile(File file) {
		// Newlines are stripped so the Base64 comes back as one line.
		return Util.imageToBase64(file).replace("\n", "");
	}

	public static String fileToBase64(File file) {
		return encodeFile(file);
	}

	public static String encodeBase64(String text) throws UnsupportedEncodingException {
		// NO_WRAP keeps the output free of line breaks, so "ab" encodes to "YWI=".
		return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
	}

	/**
	 * 密码加密：UTF-8字节的MD5，小写十六进制
	 */
	public static String encryptPassword(String pwd) throws UnsupportedEncodingException {
		// Uses the same MD5 hex as the request signature, so a password and the same text signed
		// give identical strings.
		return SignUtils.sign(pwd);
	}

	public static String getSdCardPath() {
		return Util.getSDPath();
	}

	public static int dp2px(Context context, float dp) {
		return Util.dip2px(context, dp);
	}

	/**
	 * 读取整个流为UTF-8文本并关闭，读取失败返回""
	 */
	public static String readStream(InputStream in) {
		// The source wraps the stream, so closing it also closes the caller's InputStream, on
		// success and on failure alike.
		try (BufferedSource source = Okio.buffer(Okio.source(in))) {
			return source.readUtf8();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
