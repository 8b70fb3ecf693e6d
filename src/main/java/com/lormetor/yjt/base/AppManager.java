/*
 * Keeps every registered Activity on one process-wide stack, so code anywhere can finish the top
 * one, all of one class, or all of them. Activities push themselves on creation and remove
 * themselves on destruction, so the stack order is the order of creation.
 */
package com.lormetor.yjt.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理和应用退出，BaseActivity在onCreate/onDestroy中登记和移除
 */
public class AppManager {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<>();

	public static AppManager getInstance() {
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
		// Needs at least one registered Activity, because lastElement throws
		// NoSuchElementException on an empty stack.
		activityStack.lastElement().finish();
	}

	/**
	 * 结束指定类的所有Activity
	 */
	public void finishActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			// equals on the class object matches the exact class only, not subclasses.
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

	/**
	 * 退出应用：结束栈中的所有Activity
	 */
	public void exitApp() {
		finishAll();
	}
}
