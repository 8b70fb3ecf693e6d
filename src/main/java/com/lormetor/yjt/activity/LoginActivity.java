/*
 * Login screen that checks a phone number and password, posts them to the login service, and on
 * success copies the returned user profile into SpUtils preferences before opening MainActivity.
 * initData fills the form from saved preferences. A tap on the login button runs onLogin, which
 * checks input and network and then hands off to doLogin. The rememberPwd field is shared between
 * the checkbox listener and the login callback, so the checkbox state is saved only when a login
 * succeeds.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Login;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.GsonUtil;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.utils.WebUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.BackAction)
    ImageView mBackAction;

    @BindView(R.id.ed_user)
    EditText edUser;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_resetPwd)
    TextView tvResetPwd;
    @BindView(R.id.cb_btn_cho)
    CheckBox cbBtnCho;

    private String phoneNumber;
    private String password;
    /**
     * Starts from the saved "userCheckStatus" flag and then follows the checkbox. It is written
     * back to preferences only in the successful login branch, so toggling the box and leaving
     * without logging in keeps the old setting.
     */
    private boolean rememberPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initLoginForm();
    }

    private void initLoginForm() {
        mBackAction.setVisibility(View.GONE);//隐藏返回箭头
        LogUtils.log("登录");
        rememberPwd = SpUtils.getBoolean(context, "userCheckStatus");
        cbBtnCho.setChecked(rememberPwd);
        if (rememberPwd) {
            edUser.setText(SpUtils.getString(this, "userName"));
            etPwd.setText(SpUtils.getString(this, "pwd"));
        }
        // Only updates the field; nothing is persisted here.
        cbBtnCho.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    rememberPwd = true;
                } else {
                    rememberPwd = false;
                }
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @OnClick(R.id.btn_login)
    public void onLogin() {
        phoneNumber = edUser.getText().toString().trim();
        password = etPwd.getText().toString().trim();

        // Checks run in this order, and only the first one that fails shows a toast. Nothing is
        // sent unless all checks pass and the device reports a network connection.
        if (!FormatUtils.isValidPhone(phoneNumber)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else {
            if (SpUtils.isNetworkConnected(this)) {
                // Both callbacks in doLogin dismiss this loading indicator, so every request that
                // starts also closes it.
                showLoading();
                doLogin(phoneNumber, password);
            } else {
                showToast("请检查网络是否连接");
            }
        }
    }

    private void doLogin(final String account, final String pwd) {
        String newPwd = "";
        // account is added before encryption runs. If SpUtils.encryptPassword throws
        // UnsupportedEncodingException, the request still goes out with the account but without a
        // password key.
        TreeMap<String, String> params = new TreeMap<>();
        try {
            params.put("account", account);

            // The server receives the value returned by SpUtils.encryptPassword, while the typed
            // text is what gets remembered locally.
            newPwd = SpUtils.encryptPassword(pwd);
            params.put("password", newPwd);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }



        JSONObject jsonObject = new JSONObject(params);
        Call<ResponseBody> call = ApiClient.getApiService().login(buildPlainRequest(jsonObject.toString()));
        LogUtils.log(tag, call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Loading is dismissed before any status check, so it also closes for non-200
                // codes and for parse errors.
                dismissLoading();
                // Only an HTTP 200 reply is read; any other code shows a generic server-error
                // toast and leaves the form as it is.
                if (response.code() == 200) {
                    try {
                        ResponseBody responseBody = response.body();

                        // string() reads the whole body once. A JSONException or IOException from
                        // here on is only printed, so the user sees no message and stays on the
                        // form.
                        JSONObject responseJson = new JSONObject(responseBody.string());

                        LogUtils.logJson(GsonUtil.GsonString(responseJson));
                        // respCode and respMsg must both be present, or getString throws and
                        // control ends in the JSONException handler. respMsg is shown as a toast
                        // when respCode is anything other than "000000".
                        String respCode = responseJson.getString("respCode");
                        String respMsg = responseJson.getString("respMsg");
                        //登录请求成功
                        if ("000000".equals(respCode)) {

                            SpUtils.put(LoginActivity.this, "isLogin", true);
                            // The checkbox choice is saved only now. When it is off, userName and
                            // pwd are overwritten with empty strings, so a later visit starts with
                            // a blank form.
                            SpUtils.put(context, "userCheckStatus", rememberPwd);
                            if (rememberPwd) {
                                SpUtils.put(LoginActivity.this, "userName", account);
                                //记住密码后保存密码
                                SpUtils.put(LoginActivity.this,"pwd",pwd);
                            }else {
                                SpUtils.put(LoginActivity.this, "userName", "");
                                SpUtils.put(LoginActivity.this,"pwd","");
                            }

                            // The profile sits in the "body" field of the reply. It is parsed a
                            // second time, mapped onto Login with Gson, and each value is copied
                            // into preferences under its own key; getH5RegisterUrl is stored as
                            // "inviteUrl".
                            String body = responseJson.getString("body");
                            JSONObject bodyJson = new JSONObject(body);
                            Gson gson = new Gson();

                            Login login = gson.fromJson(bodyJson.toString(), Login.class);

                            SpUtils.put(LoginActivity.this, "userId", login.getUserId());
                            SpUtils.put(LoginActivity.this, "customerLevel", login.getCustomerLevel());
                            SpUtils.put(LoginActivity.this, "account", login.getAccount());
                            SpUtils.put(LoginActivity.this, "parent_cus_id", login.getParent_cus_id());
                            SpUtils.put(LoginActivity.this, "inviteCode", login.getInviteCode());
                            SpUtils.put(LoginActivity.this, "agentNo", login.getAgentNo());
                            SpUtils.put(LoginActivity.this, "name", login.getName());
                            SpUtils.put(LoginActivity.this, "phone_num", login.getPhone_num());
                            SpUtils.put(LoginActivity.this, "sex", login.getSex());
                            SpUtils.put(LoginActivity.this, "h5PayUrl", login.getH5PayUrl());
                            SpUtils.put(LoginActivity.this, "desKey", login.getDesKey());
                            SpUtils.put(LoginActivity.this, "inviteUrl", login.getH5RegisterUrl());
                            logDebug(bodyJson.toString());
                            // MainActivity is opened and this screen is finished, so pressing back
                            // from MainActivity does not return to the login form.
                            WebUtil.syncCookies(context);
                            gotoActivity(MainActivity.class);
                            LoginActivity.this.finish();
                        } else {
                            showToast(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("服务器异常");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure, handleError receives the throwable text and loading is
                // dismissed after logging.
                handleError(t.toString());
                Log.e(tag, "onFailure", t);

                dismissLoading();
            }
        });

    }


    @OnClick(R.id.tv_register)
    public void onRegister() {
        gotoActivity(RegisterActivity.class);
    }

    @OnClick(R.id.tv_resetPwd)
    public void onResetPwd() {
        gotoActivity(ResetPwdActivity.class);
    }

}
