/*
 * Drives the sign-up screen through several server round trips. Tapping the code button validates
 * the phone and asks the server whether it is free. If it is, an image-captcha dialog appears, and
 * its OK button requests the SMS code and starts the resend countdown. Leaving the invite field
 * looks up and shows the inviter's name. Submitting validates the form locally and posts the
 * account with the encrypted password. The phone number is captured only when a code is requested
 * and is reused as the account, so a code must be requested before registering.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.InvitePersonEntity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.ClickGuard;
import com.lormetor.yjt.utils.CodeCountDownTimer;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.CustomDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_code)
    Button tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_invite_name)
    TextView tvInviteName;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * The phone the SMS code was requested for; register sends it as the account, as
     * ResetPwdActivity does. Null until a code is requested.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("注册");
        // 邀请码输入框失去焦点时查询邀请人
        etInviteCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    queryInvitePerson();
                }
            }
        });
    }

    @OnClick({R.id.BackAction, R.id.tv_get_code, R.id.tv_agreement, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.tv_get_code:
                // Rapid repeat taps are dropped here when ClickGuard.isFastClick says so, before
                // any request is sent.
                if (ClickGuard.isFastClick()) return;
                checkPhoneUnregistered();
                break;
            case R.id.tv_agreement:
                gotoActivity(UserAgreementActivity.class);
                break;
            case R.id.btn_register:
                submitRegister();
                break;
        }
    }

    /**
     * 校验手机号是否未注册，未注册时弹出图形验证码
     */
    private void checkPhoneUnregistered() {
        // Stored before validation, so even an empty or malformed number replaces the value later
        // used by requestSmsCode and submitRegister.
        phoneNumber = edAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            return;
        }
        if (!FormatUtils.isValidPhone(phoneNumber)) {
            showToast("请输入正确的手机号");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phoneNumber);
        // These calls wrap the JSON through buildPlainRequest, whereas the record screens use
        // encryptRequest; the request URL is logged for debugging.
        Call<ResponseBody> call = ApiClient.getApiService().checkPhone(buildPlainRequest(new JSONObject(params).toString()));
        Log.d(tag, call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx replies, so any HTTP error lands here
                // with a generic toast.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    // string() consumes the response stream, so the body is read once and parsed
                    // from this copy.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // getString throws if respCode or respMsg is missing; the JSONException is
                    // only printed, so the user then sees no message.
                    String respCode = jsonObject.getString("respCode");
                    String respMsg = jsonObject.getString("respMsg");
                    // "000000" = not registered yet: ask for the image captcha, then send the SMS.
                    if ("000000".equals(respCode)) {
                        CustomDialog customDialog = new CustomDialog(RegisterActivity.this).build();
                        customDialog.init();
                        // The SMS request is sent only from the OK button, after the captcha has
                        // been typed; Cancel sends nothing.
                        customDialog.setMessage("请输入下面的图形验证码").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestSmsCode();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else if ("100002".equals(respCode)) {
                        // 100002 gets a fixed already-registered toast; every other code shows the
                        // server's respMsg.
                        showToast("您的手机号已注册");
                    } else {
                        showToast(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures go to handleError with the throwable's text, as well as to the
                // log.
                handleError(t.toString());
                Log.e(tag, "onFailure", t);
                dismissLoading();
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", "1");
        params.put("phone", phoneNumber);
        // The captcha is whatever CustomDialog.getCaptcha returns when OK is tapped, and the phone
        // is the one checked just before.
        params.put("imgcaptcha", CustomDialog.getCaptcha());
        Call<ResponseBody> call = ApiClient.getApiService().sendMsg(buildPlainRequest(new JSONObject(params).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String respCode = jsonObject.getString("respCode");
                    String respMsg = jsonObject.getString("respMsg");
                    if ("000000".equals(respCode)) {
                        CodeCountDownTimer timer = new CodeCountDownTimer(RegisterActivity.this, 60000, 1000, tvGetCode);//倒计时60秒，一次1秒
                        // The countdown is started only after the server accepts the request, so a
                        // rejected request leaves no countdown running.
                        timer.start();
                        showCenterToast("验证码已发送");
                    } else {
                        showToast(respMsg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(tag, "onFailure", t);
                dismissLoading();
            }
        });
    }

    /**
     * 查询邀请人
     */
    private void queryInvitePerson() {
        String inviteCode = etInviteCode.getText().toString().trim();
        // Cleared first, so a removed or changed code never leaves the previous inviter's name
        // showing, even if the lookup fails.
        tvInviteName.setText("");
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("inviteCode", inviteCode);
        Call<ResponseBody> call = ApiClient.getApiService().invitePerson(buildPlainRequest(new JSONObject(params).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    // Parsed straight into InvitePersonEntity; on success its body.name is shown
                    // next to the field.
                    InvitePersonEntity entity = new Gson().fromJson(response.body().string(), InvitePersonEntity.class);
                    if ("000000".equals(entity.respCode)) {
                        tvInviteName.setText(entity.body.name);
                    } else {
                        showToast(entity.respMsg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(tag, "onFailure", t);
            }
        });
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        String pwd = etPwd.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        String inviteCode = etInviteCode.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so only one toast appears
        // per tap.
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        // Lengths 6 to 16 pass after trimming: a 5-character password is rejected, 16 characters
        // are accepted, 17 are rejected.
        if (pwd.length() < 6) {
            showToast("密码长度要大于6位");
            return;
        }
        if (pwd.length() > 16) {
            showToast("密码长度要小于16位");
            return;
        }
        if (!FormatUtils.checkPasswordStrength(pwd)) {
            showToast("至少包含大写字母、小写字母、数字、特殊符号中的两种");
            return;
        }
        // Both fields are trimmed before comparison, so a trailing space in only one of them still
        // counts as equal.
        if (!pwd.equals(pwd2)) {
            showToast("两次密码输入不一致");
            return;
        }
        if (!cbAgreement.isChecked()) {
            showToast("请阅读并同意用户协议");
            return;
        }
        String password = null;
        try {
            // Only the value returned by SpUtils.encryptPassword goes into the request; pwd itself
            // is never put in params.
            password = SpUtils.encryptPassword(pwd);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Every later path hides this again: the finally block on a parsed reply, the null-body
        // branch, or onFailure.
        showLoading();
        TreeMap<String, String> params = new TreeMap<>();
        // The account is the number saved by the last code request, not the current text of
        // edAccount.
        params.put("account", phoneNumber);
        params.put("password", password);
        params.put("msgcaptcha", verifyCode);
        params.put("inviteCode", inviteCode);
        Call<ResponseBody> call = ApiClient.getApiService().register(buildPlainRequest(new JSONObject(params).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String respCode = jsonObject.getString("respCode");
                    // optString gives an empty string when respMsg is absent, which triggers the
                    // default success text below.
                    String respMsg = jsonObject.optString("respMsg");
                    if ("000000".equals(respCode)) {
                        showToast(TextUtils.isEmpty(respMsg) ? "注册成功" : respMsg);
                        // 返回登录页
                        finish();
                    } else {
                        showToast(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, error codes and parse exceptions alike, so the loading
                    // indicator never stays up once a body arrives.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleError(t.toString());
                Log.e(tag, "onFailure", t);
                dismissLoading();
            }
        });
    }
}
