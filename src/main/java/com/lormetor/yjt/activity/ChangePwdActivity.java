/*
 * Lets the user set a new password confirmed by an SMS code. The screen shows the stored name and
 * phone number. Tapping the code button opens a captcha dialog whose confirm button sends the SMS
 * request for that phone, and a successful send starts a 60-second countdown on the button.
 * Tapping the title-bar label validates the form and sends the Base64-encoded new password with
 * the code. On success the decrypted reply's "desKey" is saved and the screen closes.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.SendCodeTimer;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.CustomDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.RightTitleLabel)
    TextView tvSave;
    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.et_primeval_pwd)
    EditText etPrimevalPwd;
    @BindView(R.id.ed_new_pwd)
    EditText edNewPwd;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.but_get_code)
    Button butGetCode;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;

    /**
     * Read from preferences in fillUserInfo, so it is filled before sendVerifyCode can run; it is
     * the number the code is sent to.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fillUserInfo();
    }

    /**
     * Shows the save label, which is the RightTitleLabel that onViewClicked routes to
     * changePassword.
     */
    private void fillUserInfo() {
        tvTitle.setText("修改密码");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存");
        tvName2.setText(SpUtils.getString(this, "name"));
        phone = SpUtils.getString(this, "phone_num");
        tvPhone2.setText(phone);
    }

    @OnClick({R.id.BackAction, R.id.RightTitleLabel, R.id.tv_verify_code, R.id.but_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.RightTitleLabel:
                changePassword();
                break;
            case R.id.but_get_code:
                // A new dialog is built on every tap; sendVerifyCode reads its captcha back
                // through the static CustomDialog.getCaptcha(), and the cancel listener does
                // nothing else.
                CustomDialog dialog = new CustomDialog(this).builder();
                dialog.showCaptcha();
                dialog.setTitle("请输入下面的图形验证码")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //发送短信验证码
                                sendVerifyCode();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
        }
    }

    private void sendVerifyCode() {
        // Request type "2" is sent with the phone and the captcha; a TreeMap iterates its keys in
        // sorted order.
        TreeMap paramsMap = new TreeMap();
        paramsMap.put("type", "2");
        paramsMap.put("phone", phone);
        paramsMap.put("imgcaptcha", CustomDialog.getCaptcha());

        JSONObject jsonObject = new JSONObject(paramsMap);
        // Unlike the password update, this body goes through buildPlainRequest rather than
        // encryptRequest.
        Call<ResponseBody> call = ApiClient.getApiService().sendMsg(buildPlainRequest(jsonObject.toString()));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject backTokenJson = new JSONObject(response.body().string());
                    String backRetCode = backTokenJson.getString("respCode");
                    String backRetMsg = backTokenJson.getString("respMsg");
                    // Only respCode "000000" starts the countdown, 60 * 1000 ms with a 1000 ms
                    // interval; other codes show respMsg, and "999998" also logs out.
                    if ("000000".equals(backRetCode)) {
                        //开始60秒倒计时
                        SendCodeTimer mTimer = new SendCodeTimer(ChangePwdActivity.this, 60 * 1000, 1000, butGetCode);
                        mTimer.start();
                        showCenterToast("验证码已发送");

                    } else {
                        showToast(backRetMsg);
                        if ("999998".equals(backTokenJson.getString("respCode"))) {
                            logout(backTokenJson.getString("respMsg"));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Log.e(tag, "onFailure", throwable);
                dismissLoading();
            }

        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast.
     */
    private void changePassword() {
        String newPwd = edNewPwd.getText().toString().trim();
        String pwd = edPwd.getText().toString().trim();
        // The code is not trimmed, unlike the passwords.
        String verifyCode = etVerifyCode.getText().toString();

        String newPwdBase64 = null;

        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入密码");
        } else if (newPwd.length() < 6) {
            showToast("密码长度要大于6位");
        } else if (newPwd.length() > 16) {
            showToast("密码长度要小于16位");
        } else if (!FormatUtils.isValidPassword(newPwd)) {
            showToast("至少包含大写字母、小写字母、数字、特殊符号中的两种");
        } else if (!newPwd.equals(pwd)) {
            showToast("两次密码输入不一致");
        } else {
            try {
                // If encoding throws, the exception is only printed and the request still goes out
                // with newpassword null.
                newPwdBase64 = SpUtils.encodeBase64(newPwd);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Map<String, String> params = new HashMap();
            // The account comes from preferences, not from the displayed phone number.
            params.put("account", SpUtils.getString(this, "account"));
            params.put("newpassword", newPwdBase64);
            params.put("msgcaptcha", verifyCode);

            JSONObject jsonObject = new JSONObject(params);
            Call<ResponseBody> call = ApiClient.getApiService().updatePwd(encryptRequest(jsonObject.toString()));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ResponseBody body = response.body();
                    if (body == null) {
                        showToast("连接服务器失败");
                        dismissLoading();
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(body.string());
                        if ("000000".equals(obj.getString("respCode"))) {
                            // On respCode "000000" the reply is decrypted and its "desKey"
                            // replaces the stored one before the screen closes; other codes only
                            // show respMsg.
                            String outPutMsg = decryptResponse(obj.toString());
                            showToast(obj.getString("respMsg"));
                            SpUtils.putString(ChangePwdActivity.this, "desKey", new JSONObject(outPutMsg).getString("desKey"));

                            finish();
                        } else {
                            showToast(obj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissLoading();
                    handleError(t.toString());
                }
            });
        }
    }

}
