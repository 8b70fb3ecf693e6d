/*
 * Confirms a withdrawal whose amount and fee arrive in the launching intent, using an SMS code
 * sent to the stored phone number. The get-code button first shows a dialog with an image captcha
 * and then sends the captcha and phone to the server. On success a 60-second countdown starts on
 * that button. The withdraw button checks that a code was entered, submits amount, code and fee in
 * encrypted form, then posts a RefreshEvent and closes both this screen and ReflectProfitActivity.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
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
import com.lormetor.yjt.base.AppManager;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.event.RefreshEvent;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.SendCodeTimer;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.CustomDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 确认提现
 */
public class ConfirmWithdrawActivity extends BaseActivity {
    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.but_get_code)
    Button butGetCode;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    /**
     * amount and fee are copied from intent extras in initViews and sent unchanged when the
     * withdrawal is submitted.
     */
    private String amount;
    private String fee;
    private String phone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_withdraw;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        tvTitle.setText("确认提现");
        Intent intent = getIntent();
        // Without these extras, amount and fee stay null and are still passed to formatAmount and
        // to the request map.
        if (intent!=null){
            amount = intent.getStringExtra("amount");
            fee = intent.getStringExtra("fee");
        }
        tvAmount.setText(FormatUtils.formatAmount(amount));
        // The phone number is read from SpUtils under phone_num and used both for display and as
        // the SMS destination.
        phone = SpUtils.getString(this,"phone_num");
        tvPhone2.setText(FormatUtils.maskPhone(phone));

    }

    @OnClick({R.id.but_get_code, R.id.btn_withdraw, R.id.BackAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_get_code:
                // showCaptcha is called on the built dialog before the title and buttons are set.
                // Only the positive button does anything; the negative button's handler is empty.
                final CustomDialog customDialog = new CustomDialog(this).builder();
                customDialog.showCaptcha();
                customDialog
                        .setTitle("请输入下面的图形验证码")
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                sendVerifyCode();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {


                            }
                        }).show();
                break;
            case R.id.btn_withdraw:
                submitWithdraw();
                break;
            case R.id.BackAction:
                finish();
                break;
        }
    }

    /**
     * The verification-code request goes through buildPlainRequest, unlike the withdrawal, which
     * goes through encryptRequest.
     */
    private void sendVerifyCode() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", "5");
        map.put("phone", phone);
        // The captcha is read through a static getter on CustomDialog at the moment the positive
        // button is pressed.
        map.put("imgcaptcha", CustomDialog.getCaptcha());
        ApiClient.getApiService().sendMsg(buildPlainRequest(new JSONObject(map).toString()))
                .enqueue(
                        new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.body() == null) {
                                    showToast("连接服务器失败");
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    String respCode = jsonObject.getString("respCode");
                                    String respMsg = jsonObject.getString("respMsg");
                                    if ("000000".equals(respCode)) {
                                        // A total of 60000 ms with a 1000 ms interval gives a
                                        // 60-tick countdown on the get-code button.
                                        new SendCodeTimer(ConfirmWithdrawActivity.this, 60000L, 1000L, butGetCode).start();
                                        showCenterToast("验证码已发送");
                                    } else {
                                        // On a non-success code the button stays enabled and only
                                        // the server message is shown.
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
                                // No loading indicator is shown by sendVerifyCode, so this dismiss
                                // only matters if one is already showing.
                                dismissLoading();
                            }
                        }
                );
    }

    private void submitWithdraw() {
        String code = etVerifyCode.getText().toString();
        // An empty code stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("reflectAmt", amount);
            map.put("msgcaptcha", code);
            // The fee is sent as payCharge exactly as received from the intent.
            map.put("payCharge", fee);
            showLoading();
            JSONObject jsonObjectMap = new JSONObject(map);
            ApiClient.getApiService().reflectProfit(encryptRequest(jsonObjectMap.toString())).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissLoading();
                    if (response.body() == null) {
                        showToast("连接服务器失败");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Both outcomes close ReflectProfitActivity and this screen. On success,
                        // RefreshEvent is posted here and again after the if, so subscribers get
                        // two events; on a failure code they get one.
                        if ("000000".equals(jsonObject.getString("respCode"))) {
                            showCenterToast(jsonObject.getString("respMsg"));
                            EventBus.getDefault().post(new RefreshEvent());
                            AppManager.getInstance().finishActivity(ReflectProfitActivity.class);
                            AppManager.getInstance().finishCurrentActivity();
                        } else {
                            showCenterToast(jsonObject.getString("respMsg"));
                            AppManager.getInstance().finishActivity(ReflectProfitActivity.class);
                            AppManager.getInstance().finishCurrentActivity();
                        }
                        EventBus.getDefault().post(new RefreshEvent());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally clause dismisses the loader again after the early dismiss
                        // above, including when parsing throws.
                        dismissLoading();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport error is passed as its string form to handleError before the
                    // loader is hidden.
                    handleError(t.toString());
                    dismissLoading();
                }
            });
        }
    }
}
