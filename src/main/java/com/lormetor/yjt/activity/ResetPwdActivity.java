/*
 * Drives a password-reset screen in three steps: checking the typed phone number, sending an SMS
 * code after a captcha dialog, and submitting the new password. A tap on tv_get_code runs
 * checkPhoneRegistered, which stores the number in phoneNumber. Only its "100002" reply opens the
 * CustomDialog whose confirm button calls requestSmsCode, and that call starts the resend
 * countdown on success. btn_register runs submitResetPwd, which validates the fields locally,
 * encrypts the password through SpUtils and posts it together with phoneNumber. All three requests
 * go through ApiClient asynchronously, and the outcome is reported to the user with toasts built
 * from the server's respCode and respMsg.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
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
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity {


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
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Set from edAccount on each get-code tap and reused by requestSmsCode and submitResetPwd. The
     * reset is therefore sent for the number checked last, not for what the field holds at submit
     * time, and this stays null until the first get-code tap.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.BackAction, R.id.tv_get_code, R.id.btn_register})
    public void onViewClicked(View view) {
        // All three buttons share this handler. Only the get-code branch adds ClickGuard on top of
        // the binding's click filtering, and it skips the request when isFastClick reports true.
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.tv_get_code:
                if (ClickGuard.isFastClick()) return;
                checkPhoneRegistered();
                break;
            case R.id.btn_register:
                submitResetPwd();
                break;
        }
    }

    /**
     * 校验手机号是否已注册
     */
    private void checkPhoneRegistered() {
        phoneNumber = edAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phoneNumber);
        Call<ResponseBody> call = ApiClient.getApiService().checkPhone(buildPlainRequest(new JSONObject(params).toString()));
        Log.d(tag, call.request().url().toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i(tag, response.code() + "");
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error ends here with
                // a generic toast and never reaches the JSON parsing.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    // string() reads the body stream to its end, so the body can be read only
                    // once. A missing respCode or respMsg key makes getString throw, which lands
                    // in the JSONException catch with no toast.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String respCode = jsonObject.getString("respCode");
                    String respMsg = jsonObject.getString("respMsg");
                    // Each known respCode picks one reaction, and a code outside this list shows
                    // nothing. "000000" gets the not-registered toast, and only "100002" leads on
                    // to the SMS step.
                    if ("000000".equals(respCode)) {
                        showToast("您的手机号未注册");
                    } else if ("100001".equals(respCode)) {
                        showToast(respMsg);
                    } else if ("100002".equals(respCode)) {
                        // This dialog is the only way into requestSmsCode. Confirm must run after
                        // the user types the captcha, because requestSmsCode reads it through the
                        // static CustomDialog.getCaptcha(). The cancel listener does nothing
                        // itself.
                        CustomDialog customDialog = new CustomDialog(ResetPwdActivity.this).build();
                        customDialog.init();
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
                    } else if ("100003".equals(respCode)) {
                        showToast(respMsg);
                    } else if ("100004".equals(respCode)) {
                        showToast(respMsg);
                    } else if ("999999".equals(respCode)) {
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
                // Failures here go to handleError with the throwable's text as well as to the log;
                // the other two requests only log.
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
        // type is a fixed value, imgcaptcha is whatever the dialog holds when confirm is tapped,
        // and phone is the number stored by checkPhoneRegistered.
        params.put("type", "3");
        params.put("phone", phoneNumber);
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
                        // A new timer is built for each successful send and is given tvGetCode;
                        // 60000 ms in 1000 ms steps gives 60 ticks.
                        CodeCountDownTimer timer = new CodeCountDownTimer(ResetPwdActivity.this, 60000, 1000, tvGetCode);//倒计时60秒，一次1秒
                        timer.start();
                        showCenterToast("验证码已发送");
                    } else if ("100001".equals(respCode)) {
                        showToast(respMsg);
                    } else if ("100005".equals(respCode)) {
                        showToast(respMsg);
                    } else if ("999999".equals(respCode)) {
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
     * 提交重置密码
     */
    private void submitResetPwd() {
        // Both password fields are trimmed before any check, so leading or trailing spaces neither
        // count toward the length nor cause a mismatch.
        String pwd = etPwd.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so only one toast is shown.
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        // Accepted lengths are 6 to 16 inclusive: 5 characters fail here, 6 and 16 pass, and 17
        // fails the next check.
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
        if (!pwd.equals(pwd2)) {
            showToast("两次密码输入不一致");
            return;
        }
        // If encryptPassword throws, the exception is only printed, password stays null and the
        // request is still sent.
        String password = null;
        try {
            password = SpUtils.encryptPassword(pwd);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The loading indicator opened here is dismissed on every path of both callbacks, and the
        // finally block covers the case where parsing throws.
        showLoading();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("password", password);
        params.put("msgcaptcha", verifyCode);
        // account carries phoneNumber from the last get-code tap, and msgcaptcha carries the typed
        // code.
        params.put("account", phoneNumber);
        Call<ResponseBody> call = ApiClient.getApiService().resetPwd(buildPlainRequest(new JSONObject(params).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String respCode = jsonObject.getString("respCode");
                    String respMsg = jsonObject.getString("respMsg");
                    // Only "000000" closes the screen; any other respCode keeps it open and shows
                    // the server's respMsg.
                    if ("000000".equals(respCode)) {
                        dismissLoading();
                        showToast("重置成功");
                        finish();
                    } else {
                        dismissLoading();
                        showToast(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(tag, "onFailure", t);
                dismissLoading();
            }
        });
    }
}
