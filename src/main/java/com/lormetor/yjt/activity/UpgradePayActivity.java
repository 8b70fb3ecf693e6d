/*
 * Shows the membership upgrade price and the saved settlement card, then, when PayAction is
 * tapped, requests a cashier link and opens it in WebCommunicateActivity. initView reads the
 * amount, bank name and card number from SpUtils storage and formats them with FormatUtils. pay
 * sends an encrypted request naming the mobile type. On respCode "000000" the decrypted body's
 * payUrl is passed on as the charge_url extra. Other codes show respMsg, and "999998" also logs
 * the user out. Network failures map timeouts and connection errors to short messages.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradePayActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView mMidTitleLabel;
    @BindView(R.id.PayNumLabel)
    TextView mPayNumLabel;
    @BindView(R.id.CardInfoLabel)
    TextView mCardInfoLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_pay;
    }
    /**
     * Formatted once in initView and then used only for the price label.
     */
    String amount;
    @Override
    protected void initView() {
        mMidTitleLabel.setText("会员");
        amount = FormatUtils.formatAmount(SpUtils.getString(context, "upgradeAmt"));
        String bankName = SpUtils.getString(context, "bankName");
        String bankNum = SpUtils.getString(context, "bankNum");
        LogUtils.log("结算卡----->" + bankNum);
        // isEmpty needs SpUtils to return a non-null string. An empty number shows the bank name
        // alone; otherwise the formatted number follows it in parentheses.
        if (!bankNum.isEmpty()) {
            mCardInfoLabel.setText(bankName + "(" + FormatUtils.formatCardNumber(bankNum) + ")");
        } else {
            mCardInfoLabel.setText(bankName);
        }
        mPayNumLabel.setText(amount + "元");
    }

    /**
     * Left empty because initView reads everything the screen shows, and nothing is requested
     * until pay is tapped.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.BackAction, R.id.PayAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.PayAction:
                pay();
                break;
        }
    }

    private void pay() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobileType", "Android");
        JSONObject jsonObject = new JSONObject(params);
        // The request body carries only mobileType "Android"; no amount or card is sent from here.
        Call<ResponseBody> call = ApiClient.getApiService().cashierUrl(encryptRequest(jsonObject.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-success HTTP codes, and this code reports
                // that as a connection failure.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if ("000000".equals(object.getString("respCode"))) {
                        String decryptStr = decryptResponse(object.toString());
                        LogUtils.log(decryptStr);
                        // The decrypted success payload must be a JSON object holding payUrl.
                        // Otherwise a JSONException is printed and the screen stays as it is.
                        JSONObject resultObject = new JSONObject(decryptStr);
                        String charge_url = resultObject.getString("payUrl");
                        Intent intent = new Intent(context, WebCommunicateActivity.class);
                        intent.putExtra("charge_url", charge_url);
                        startActivity(intent);
                        dismissLoading();
                    } else {
                        dismissLoading();
                        showToast(object.getString("respMsg"));
                        LogUtils.log(object.getString("respCode") + "---" + object.getString("respMsg"));
                        if ("999998".equals(object.getString("respCode"))) {
                            logout(object.getString("respMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // This finally block repeats dismissLoading so the loading dialog closes even
                    // after an exception.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                String msg = t.toString();
                // t.toString() starts with the exception's class name, so these substring checks
                // single out timeouts and refused connections; any other failure shows its raw
                // text.
                if (msg.contains("java.net.SocketTimeoutException")) {
                    showToast("连接超时");
                } else if (msg.contains("java.net.ConnectException")) {
                    showToast("无法连接服务器");
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
