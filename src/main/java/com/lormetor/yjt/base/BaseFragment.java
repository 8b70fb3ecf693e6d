/*
 * Supplies common fragment setup. The host activity is cached as a BaseActivity in onCreate, the
 * layout is inflated and bound in onCreateView, and initData runs in onActivityCreated, after the
 * views exist. EventBus registration follows the view lifecycle: it is registered in onCreate and
 * onCreateView and dropped in onDestroyView. Loading dialogs are delegated to the host, so one
 * dialog is shared by the activity and all its fragments.
 */
package com.lormetor.yjt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lormetor.yjt.R;
import com.lormetor.yjt.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类，处理通用逻辑
 */

public abstract class BaseFragment extends Fragment {
	private View rootView;
	protected BaseActivity activity;
	protected Context context;
	protected String tag;
	private Unbinder unbinder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getClass().getSimpleName();
		context = getActivity();
		// Throws ClassCastException if the host is not a BaseActivity; gotoActivity, showLoading
		// and dismissLoading all depend on this field.
		activity = (BaseActivity) getActivity();
		if (isEventBusEnabled()&&!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With a null parent the root element's layout_ attributes are not applied by any
		// container.
		rootView = inflater.inflate(getLayoutId(), null);
		unbinder = ButterKnife.bind(this, rootView);
		// onDestroyView unregisters, so a recreated view registers again.
		if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initViews(rootView);
		return rootView;

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so views bound by ButterKnife are available to initData.
		initData();
	}

	/**
	 * 获取布局文件ID
	 *
	 * @return 布局文件id
	 */
	protected abstract int getLayoutId();


	/**
	 * 初始化View
	 */
	protected void initViews(View rootView) {
	}

	/**
	 * 初始化Data
	 */
	protected abstract void initData();


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isEventBusEnabled()) {
			EventBus.getDefault().unregister(this);
		}
		// After unbind the bound view fields must not be used until onCreateView binds them again.
		unbinder.unbind();
	}

	/**
	 * 是否启用EventBus
	 *
	 * @return true启用，false禁用
	 */
	public boolean isEventBusEnabled() {
		return false;
	}

	/**
	 * 跳转到指定的activity
	 */
	protected void gotoActivity(Class<? extends Activity> clz) {
		startActivity(new Intent(activity, clz));
	}

	/**
	 * 屏幕中间显示的一个Toast提示
	 */
	protected void showToast(String msg) {
		ToastUtils.setGravity(Gravity.CENTER, 0, 100);
		ToastUtils.setBgColor(getResources().getColor(R.color.toast_bg));
		ToastUtils.setTextColor(getResources().getColor(R.color.white));
		ToastUtils.show(msg);
	}

	/**
	 * 中间显示的一个Toast提示
	 */
	protected void showCenterToast(String msg) {
		ToastUtils.setGravity(Gravity.CENTER, 0, 100);
		ToastUtils.setBgColor(getResources().getColor(R.color.toast_bg));
		ToastUtils.setTextColor(getResources().getColor(R.color.white));
		ToastUtils.show(msg);
	}

	/**
	 * 日志输出
	 *
	 * @param msg 输出的日志信息
	 */
	protected void logDebug(String msg) {
		Log.d(tag, msg);
	}

	/**
	 * Calls the host's single lazily created dialog, so repeated calls from several fragments show
	 * only one dialog.
	 */
	protected void showLoading() {
		activity.showLoading();
	}

	protected void dismissLoading() {
		activity.dismissLoading();
	}
}
