package com.lormetor.yjt.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理，BaseActivity在onCreate/onDestroy中登记和移除
 */
public class AppManager2 {
	private static final AppManager2 instance = new AppManager2();
	private final Stack<Activity> activityStack = new Stack<>();

	public static AppManager2 getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束栈顶（最后登记）的Activity
	 */
	public void finishCurrentActivity() {
		activityStack.lastElement().finish();
	}

	/**
	 * 结束指定类的所有Activity
	 */
	public void finishActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAll() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
	}
}
