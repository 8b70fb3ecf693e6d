package com.lormetor.yjt.base;

/**
 * 应用退出管理；Activity都登记在AppManager2中
 */
public class AppManager {
	private static final AppManager instance = new AppManager();

	public static AppManager getInstance() {
		return instance;
	}

	/**
	 * 退出应用：结束AppManager2中的所有Activity
	 */
	public void exitApp() {
		AppManager2.getInstance().finishAll();
	}
}
