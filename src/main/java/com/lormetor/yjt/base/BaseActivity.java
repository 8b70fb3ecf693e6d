/*
 * Supplies the shared screen behaviour for the app's activities. onCreate inflates the subclass
 * layout, binds views, registers with AppManager and optionally EventBus, then calls initView and
 * initData in that order, and onDestroy undoes each step. encryptRequest and buildPlainRequest
 * wrap a request body in a signed header envelope, and decryptResponse verifies and decrypts
 * replies with the desKey stored in SpUtils. queryCertificationStatus chains these steps: it sends
 * an encrypted query through ApiClient, decrypts the reply and stores the isSubmit,
 * certificationStatus and bank fields that showCertificationAlert later reads. Failures go to
 * showToast, handleError or logout.
 */
package com.lormetor.yjt.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lormetor.yjt.R;
import com.lormetor.yjt.activity.Certification1Activity;
import com.lormetor.yjt.activity.CheckStatusActivity;
import com.lormetor.yjt.activity.LoginActivity;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.entity.BaseProtocol;
import com.lormetor.yjt.entity.BodyEntity;
import com.lormetor.yjt.entity.InfoHeader;
import com.lormetor.yjt.entity.SignHeader;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.net.cookie.store.CookieStore;
import com.lormetor.yjt.utils.AppUtil;
import com.lormetor.yjt.utils.DesUtil;
import com.lormetor.yjt.utils.DeviceUtils;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SignUtils;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.utils.ToastUtils;
import com.lormetor.yjt.view.LoadingDialog;
import com.lormetor.yjt.view.alertview.AlertItemListener;
import com.lormetor.yjt.view.alertview.AlertView;
import com.jaeger.library.StatusBarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Cookie;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity的基类，处理通用逻辑
 */
public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Created lazily by showLoading and then reused, so each activity has at most one loading
	 * dialog; onDestroy dismisses it.
	 */
	protected Dialog loadingDialog;
	private Unbinder unbinder;
	/**
	 * Every signature is computed over this instance's JSON output, and HTML escaping is disabled,
	 * so characters such as '<', '=' or '&' are written literally; changing this configuration
	 * changes the signed text.
	 */
	private Gson gson;
	protected Context context;
	protected String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks up the annotated views
		// inside it.
		setContentView(getLayoutId());
		unbinder = ButterKnife.bind(this);
		context = this;
		AppManager.getInstance().addActivity(this);
		StatusBarUtil.setTransparent(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		tag = getClass().getSimpleName();
		// EventBus rejects a second registration of the same subscriber, so the isRegistered check
		// guards against it.
		if (isEventBusEnabled()&&!EventBus.getDefault().isRegistered(context)) {
			EventBus.getDefault().register(context);
		}
		// Created before initView and initData, so subclasses may call encryptRequest from either
		// hook.
		gson = new GsonBuilder().disableHtmlEscaping().create();
		// initView runs before initData, so data loading can rely on views that are already bound
		// and configured.
		initView();
		initData(savedInstanceState);
	}
	/**
	 * 获取布局文件ID
	 *
	 * @return 布局文件id
	 */
	protected abstract int getLayoutId();

	/**
	 * 是否启用EventBus
	 *
	 * @return true启用，false禁用
	 */
	public boolean isEventBusEnabled() {
		return false;
	}

	/**
	 * 初始化View
	 */
	protected void initView() {
	}

	/**
	 * 初始化Data
	 *
	 * @param savedInstanceState 保存数据
	 */
	protected abstract void initData(Bundle savedInstanceState);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters only when enabled, mirroring onCreate, so isEventBusEnabled must return the
		// same value for the whole lifetime of the activity.
		if (isEventBusEnabled()) {
			EventBus.getDefault().unregister(context);
		}
		unbinder.unbind();
		AppManager.getInstance().removeActivity(this);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 中间显示的一个Toast提示
	 */
	protected void showCenterToast(String msg) {
		ToastUtils.setGravity(Gravity.CENTER, 0, 100);
		ToastUtils.setBgColor(getResources().getColor(R.color.toast_bg));
		ToastUtils.setTextColor(getResources().getColor(R.color.white));
		ToastUtils.showCenter(msg);
	}

	/**
	 * 显示等待框
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏等待框
	 */
	public void dismissLoading() {
		// Skips the dismiss while the activity is finishing; onDestroy then dismisses the dialog
		// unconditionally.
		if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 实名认证提醒
	 */
	public void showCertificationAlert() {
		new AlertView("提示", "您实名认证尚未通过，请先进行认证！",
				"稍后认证", new String[]{"去认证"},
				null, this, AlertView.Style.Alert,
				new AlertItemListener() {
					@Override
					public void onItemClick(Object o, int position) {
						logDebug("position=" + position);
						// Only position 0 is acted on; the target screen depends on the isSubmit
						// flag that queryCertificationStatus writes.
						if (position == 0) {
							SpUtils.getString(BaseActivity.this, "certificationStatus");
							if (SpUtils.getBoolean(BaseActivity.this, "isSubmit")) {
								gotoActivity(CheckStatusActivity.class);
							} else {
								gotoActivity(Certification1Activity.class);
							}

						}
					}
				}).show();
	}

	/**
	 * 日志输出
	 */
	public void logDebug(String msg) {
		Log.d(tag, msg);
	}

	/**
	 * 跳转到指定的activity
	 */
	public void gotoActivity(Class<? extends Activity> clz) {
		startActivity(new Intent(this, clz));
	}

	/**
	 * 跳转到首页
	 */
	public void gotoMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
	}

	/**
	 * 统一处理网络通信异常
	 *
	 * @param error 异常信息
	 */
	public void handleError(String error) {
		// Matches on substrings of the throwable's toString as passed by onFailure, so error must
		// be non-null; any other text is shown to the user unchanged.
		if (error.contains("java.net.SocketTimeoutException")) {
			showToast("连接超时");
		} else if (error.contains("java.net.ConnectException")) {
			showToast("无法连接服务器");
		} else {
			showToast(error);
		}
	}

	/**
	 * 登录失效后，退出当前账号，重新登录
	 */
	public void logout(String respMsg) {
		// respMsg must be non-null; an empty message skips the toast but still logs out.
		if (!respMsg.isEmpty()) {
			showToast(respMsg);
		}
		SpUtils.put(this, "isLogin", false);
		SpUtils.put(this, "certificationStatus", "");
		String url = SpUtils.getString(context, "h5PayUrl");
		CookieStore cookie = new CookieStore(context);
		List<Cookie> cookieLst = cookie.getCookies();
		LogUtils.debug("cookies.size() = " + cookieLst.size());
		// When more than one cookie is stored, each one is saved again under the URL parsed from
		// h5PayUrl; with zero or one cookie nothing is re-saved.
		if (cookieLst.size() > 1) {
			for (Cookie ck : cookieLst) {
				LogUtils.debug("cookie = " + ck.name());
				cookie.saveCookie(HttpUrl.parse(url), ck);
			}
		}
		// NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to
		// logged-in screens, and finish closes this one too.
		startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();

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
	 * 组装加密请求报文
	 * request为未加密的报文
	 */
	public String encryptRequest(String request) {
		LogUtils.log("请求参数=" + request);
		// body为加密后的请求参数
		String body = DesUtil.encrypt(request, SpUtils.getString(this, "desKey"));
		// The header carries the IMEI, the app version name and the stored ipAddress; userId and
		// agentNo are read from SpUtils just below.
		InfoHeader infoHeader = new InfoHeader(DeviceUtils.getImei(this), AppUtil.getVersionName(context), SpUtils.getString(this, "ipAddress"));
		infoHeader.setUserId(SpUtils.getString(this, "userId"));
		infoHeader.setAgentNo(SpUtils.getString(this, "agentNo"));
		infoHeader.setBody(body);
		// SignHeader copies every header field except sign, so the signature is computed over the
		// envelope without itself and only then attached to it.
		SignHeader signHeader = new SignHeader();
		signHeader.agentNo = infoHeader.getAgentNo();
		signHeader.body = infoHeader.getBody();
		signHeader.IP = infoHeader.getIP();
		signHeader.type = infoHeader.getType();
		signHeader.iMei = infoHeader.getiMei();
		signHeader.userId = infoHeader.getUserId();
		signHeader.version = infoHeader.getVersion();
		infoHeader.setSign(SignUtils.sign(gson.toJson(signHeader)));
		return gson.toJson(infoHeader);
	}

	/**
	 * 组装加密请求报文_明文
	 * request为未加密的报文
	 */
	public String buildPlainRequest(String request) {
		LogUtils.log("请求参数=" + request);
		/*默认添加imei号，版本号，IP地址；userId和agentNo为空*/
		InfoHeader infoHeader = new InfoHeader(DeviceUtils.getImei(this), AppUtil.getVersionName(context), SpUtils.getString(this, "ipAddress"));
		infoHeader.setUserId("");
		infoHeader.setAgentNo("");
		// The body stays in plain text here, while encryptRequest DES-encrypts it first; signing
		// and serialisation are otherwise the same.
		infoHeader.setBody(request);
		SignHeader signHeader = new SignHeader();
		signHeader.agentNo = infoHeader.getAgentNo();
		signHeader.body = infoHeader.getBody();
		signHeader.IP = infoHeader.getIP();
		signHeader.type = infoHeader.getType();
		signHeader.iMei = infoHeader.getiMei();
		signHeader.userId = infoHeader.getUserId();
		signHeader.version = infoHeader.getVersion();
		infoHeader.setSign(SignUtils.sign(gson.toJson(signHeader)));
		return gson.toJson(infoHeader);
	}

	/**
	 * 解密响应报文
	 * response为加密的响应报文
	 */
	public String decryptResponse(String response) {
		// Declared outside the try block so the catch block can still read respMsg and respCode
		// from it.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			BaseProtocol baseProtocol = gson.fromJson(jsonObject.toString(), BaseProtocol.class);
			// The expected signature is recomputed over the JSON of a BodyEntity that holds only
			// the body, then compared with the sign field that was received.
			BodyEntity bodyEntity = new BodyEntity();
			bodyEntity.body = baseProtocol.body;
			String signTest = SignUtils.sign(gson.toJson(bodyEntity));
			// A mismatch throws nothing and falls through to return "" without logging out, so
			// callers get "" both for a bad signature and for a parse failure.
			if (baseProtocol.sign.equals(signTest)) {
				return DesUtil.decrypt(baseProtocol.body, SpUtils.getString(this, "desKey"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 解析出错，报文异常
			// 先退出登录,让用户重新登录
			try {
				// logout shows respMsg, starts LoginActivity and finishes this activity before the
				// code is logged.
				logout(jsonObject.getString("respMsg"));
				LogUtils.log(jsonObject.getString("respCode") + ":" + jsonObject.getString("respMsg"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		// On any failure the result is ""; queryCertificationStatus then hands "" to new
		// JSONArray, which throws a JSONException that it catches.
		return "";
	}

	/**
	 * 查询实名状态
	 * 1、显示等待框
	 * 2、调接口
	 * 3、判断接口是否有返回
	 * 4、判断接口是否通信成功
	 * 5、解密报文
	 * 6、判断是否提交过实名认证
	 * （1）已提交，解析出提交内容，保存到本地
	 * （2）返回空或者两条记录，视为未提交
	 * 7、异常处理
	 */
	public void queryCertificationStatus() {
		//1、显示等待框
		showLoading();
		//组装加密后的请求参数
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "1,2,3");
		JSONObject jsonObject = new JSONObject(params);
		Call<ResponseBody> call = ApiClient.getApiService().getCusInfoList(encryptRequest(jsonObject.toString()));
		//2、调接口
		call.enqueue(new Callback<ResponseBody>() {
			/**
			 * 响应数据的即为返回的Json字符串
			 */
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				//3、判断接口是否有返回
				dismissLoading();
				// Retrofit leaves body() null for unsuccessful responses, so most non-2xx replies
				// end here rather than in the else branch below.
				if (response.body() == null) {
					showToast("连接服务器失败");
					return;
				}
				//4、判断接口是否通信成功
				//根据 code来判断是否成功 200为成功
				final int code = response.code();
				if (code == 200) {
					/*成功，处理返回的结果*/
					try {
						// string() consumes the response stream, so the body can be read only
						// once.
						JSONObject jsonObject = new JSONObject(response.body().string());
						String respCode = jsonObject.getString("respCode");
						if (("000000".equals(respCode))) {
							//成功
							//5、解密报文
							String responseStr = decryptResponse(jsonObject.toString());
							LogUtils.log(responseStr);
							JSONArray entityArray = new JSONArray(responseStr);
							LogUtils.log("" + entityArray.length());
							//6、判断是否提交过实名认证
							if (entityArray.length() == 0 || entityArray.length() == 2) {
								LogUtils.log("没有提交过实名");
								SpUtils.put(BaseActivity.this, "isSubmit", false);
							} else {
								LogUtils.log("已经提交过实名");
								SpUtils.put(BaseActivity.this, "isSubmit", true);
								String certificationStatus = entityArray.getJSONObject(0).getString("status");
								// 结算卡取credentialType为"3"的记录
								JSONObject bank = new JSONObject();
								// The loop keeps the last record whose credentialType is "3"; if
								// there is none, bank stays empty and optString yields "", so
								// empty bankName and bankNum are stored.
								for (int i = 0; i < entityArray.length(); i++) {
									if ("3".equals(entityArray.getJSONObject(i).getString("credentialType"))) {
										bank = entityArray.getJSONObject(i);
									}
								}
								String bankName = bank.optString("credentialName");
								String bankNum = bank.optString("credential");
								SpUtils.put(BaseActivity.this, "certificationStatus", certificationStatus);
								SpUtils.put(BaseActivity.this, "bankNum", bankNum);
								SpUtils.put(BaseActivity.this, "bankName", bankName);
							}
						} else {
							LogUtils.log(jsonObject.getString("respMsg"));
							showToast(jsonObject.getString("respMsg"));
							// For this code the message is toasted here and then again by logout,
							// which also ends the session.
							if ("999998".equals(jsonObject.getString("respCode")))
								logout(jsonObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						// JSON errors, including the one caused by "" from decryptResponse, are
						// only printed; the loading dialog has already been dismissed above.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					//7、异常处理
					LogUtils.log("服务器异常");
				}
			}

			/**
			 * 请求连接失败
			 */
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// toString includes the exception class name, which handleError needs for its
				// substring matching.
				handleError(t.toString());
				dismissLoading();
			}
		});
	}
}
