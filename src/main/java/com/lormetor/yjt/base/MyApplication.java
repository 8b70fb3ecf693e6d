/*
 * Runs process-wide setup once, at application start. onCreate publishes the instance, initialises
 * SpUtils before the other steps, then sets up common utilities, MobSDK and Glide. getResources is
 * overridden to return resources with a default configuration.
 */
package com.lormetor.yjt.base;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.mob.MobSDK;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.AppInitUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {

	// 全局变量，方便使用
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@SuppressLint("MissingPermission")
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so the initialisers that follow can already call getInstance.
		instance = this;
		/*SharedPreferences配置文件初始化*/
		SpUtils.init(this);
		/*公共初始化*/
		AppInitUtils.init();
		/*MobSDK初始化*/
		MobSDK.init(this);
		/*Glide*/
		initGlide();
	}

	/**
	 * 设置 Glide
	 */
	private void initGlide() {
		// 使用 Okhttp 请求
		OkHttpClient httpClient = ApiClient.getHttpClient();
		// Glide fetches GlideUrl images through ApiClient's OkHttpClient, so image loads use the
		// same client as the API calls.
		Glide.get(this).register(GlideUrl.class, InputStream.class,
				new OkHttpUrlLoader.Factory(httpClient));
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		/*防止系统字体调整影响界面*/
		Configuration configuration = new Configuration();
		// setToDefaults resets fields such as the font scale to 1, so the system font size setting
		// does not resize text; this runs on every getResources call.
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

}
