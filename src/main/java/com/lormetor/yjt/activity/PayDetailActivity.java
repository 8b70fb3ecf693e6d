/*
 * Shows a payment summary and submits a quick-pay request. initData reads the amount, the card
 * bind id and the paying bank's name and picture from the launching Intent. It picks the fee rate
 * and fixed fee from SpUtils by customer level, shows both the amount after fees and the full
 * amount, then calls loadBankInfo to fetch and show the receiving bank. Clicking the pay action
 * sends the formatted total and the bind id to quickPay, then opens WebCommunicateActivity with
 * the returned url. Both requests are wrapped by encryptRequest, and a response carrying the
 * success code is unwrapped by decryptResponse.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Bank;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.net.ImageLoader;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayDetailActivity extends BaseActivity {

    @BindView(R.id.GetMoneyLabel)
    TextView mGetMoneyLabel;
    @BindView(R.id.TotalMoneyLabel)
    TextView mTotalMoneyLabel;
    @BindView(R.id.getBankIconImg)
    ImageView mGetBankIconImg;
    @BindView(R.id.getBankNameLabel)
    TextView mGetBankNameLabel;
    @BindView(R.id.PayBankIconImg)
    ImageView mPayBankIconImg;
    @BindView(R.id.PayBankNameLabel)
    TextView mPayBankNameLabel;
    /**
     * Set in initData to the two-decimal string of chargeMoney, and submitPayment reads it, so
     * initData must run before any pay click.
     */
    private String totalMoney;
    private String chargeMoney;
    private String bindId;
    private String payBankName;
    private String bankName;
    private String logoUrl;
    private String payBankPicUrl;
    private String addFee;
    /**
     * Percentage rate kept as a string; initData divides it by 100, so "0.6" means 0.6 percent.
     */
    private String feeRate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chargeMoney = intent.getStringExtra("charge_money");
        bindId = intent.getStringExtra("card_bindid");
        payBankName = intent.getStringExtra("bank_name");
        payBankPicUrl = intent.getStringExtra("bank_pic");
        // Only a stored level of exactly "1" uses the normal rate keys; any other stored value
        // uses the VIP keys.
        if ("1".equals(SpUtils.getString(context, "customerLevel"))) {//1-普通用户
            feeRate = SpUtils.getString(context, "normal_rate");
            addFee = SpUtils.getString(context, "normal_add_fee");
        } else {//VIP用户
            feeRate = SpUtils.getString(context, "vip_rate");
            addFee = SpUtils.getString(context, "vip_add_fee");
        }
        // The fee is chargeMoney × feeRate / 100. For example, 1000 at rate 0.6 gives a fee of 6,
        // and with addFee 2 the amount received is 1000 − 6 − 2 = 992. All three strings must
        // parse as numbers: Float.valueOf throws NumberFormatException on bad text and
        // NullPointerException on null.
        float factorage = Float.valueOf(chargeMoney) * Float.valueOf(feeRate) / 100;
        float moneyFloat = Float.valueOf(chargeMoney) - factorage - Float.valueOf(addFee);
        LogUtils.debug(chargeMoney + "---" + feeRate + "-----" + addFee + "扣费后金额" + moneyFloat);
        // The pattern ##0.00 always gives two decimals and at least one integer digit, rounding
        // half-even. For example, 992 becomes "992.00" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        mGetMoneyLabel.setText(df.format(moneyFloat) + "元");

        // totalMoney is kept in this two-decimal form because submitPayment removes the dot to get
        // the amount in hundredths.
        totalMoney = df.format(Float.valueOf(chargeMoney));
        mTotalMoneyLabel.setText("收款金额" + totalMoney + "元");

        loadBankInfo();
    }

    private void loadBankInfo() {
        showLoading();
        // The request body is an encrypted empty JSON object. Retrofit on Android delivers this
        // callback on the main thread, so it can update views directly.
        ApiClient.getApiService().userSettle(encryptRequest("{}")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.body() == null) {
                    showToast("连接服务器失败");
                } else {
                    JSONObject jsonObject;
                    try {
                        LogUtils.debug("--------" + response.code());
                        jsonObject = new JSONObject(response.body().string());
                        LogUtils.debug("--------" + response);
                        String respCode = jsonObject.getString("respCode");
                        // Only the 000000 code is decrypted and parsed. Any other code shows
                        // respMsg, and 999998 also logs the user out with that message.
                        if ("000000".equals(respCode)) {
                            String jsonData = decryptResponse(jsonObject.toString());
                            logDebug(jsonData);

                            // The decrypted payload is a single object, so it is wrapped in
                            // brackets, parsed as a one-element list of Bank, and element 0 is
                            // read.
                            List<Bank> bankList = new Gson().fromJson("[" + jsonData + "]",
                                    new TypeToken<List<Bank>>() {
                                    }.getType());
                            Bank bankInfo = bankList.get(0);
                            bankName = bankInfo.getBankName();
                            logoUrl = bankInfo.getLogoUrl();

                            ImageLoader.load(context,logoUrl,mGetBankIconImg);
                            ImageLoader.load(context,payBankPicUrl,mPayBankIconImg);

                            mGetBankNameLabel.setText(bankName);
                            mPayBankNameLabel.setText(payBankName);

                        } else {
                            showToast(jsonObject.getString("respMsg"));

                            if ("999998".equals(jsonObject.getString("respCode"))) {
                                logout(jsonObject.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        // Read and parse failures are only printed. The loading dialog was already
                        // dismissed at the start of onResponse.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only dismisses the loading dialog; no message is shown.
                dismissLoading();
            }
        });
    }

    @OnClick(R.id.PayAction)
    public void onViewClicked() {
        submitPayment();
    }

    /**
     * 提交支付
     */
    private void submitPayment() {
            // Removing the dot turns the two-decimal string into hundredths. For example,
            // "1000.00" becomes "100000" and "0.50" becomes "050".
            String money = totalMoney;
            money = money.replace(".", "");

            showLoading();

            Map<String, Object> map = new HashMap<>();
            map.put("bindid", bindId);
            map.put("int_flag", "1");
            map.put("payAmt", money);
            JSONObject jsonObject = new JSONObject(map);

        Call<ResponseBody> call = ApiClient.getApiService().quickPay(encryptRequest(jsonObject.toString()));
        logDebug(call.request().url().toString());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissLoading();
                    if (response.body() == null) {
                        showToast("连接服务器失败");
                        return;
                    }
                    try {
                        String json = response.body().string();
                        LogUtils.debug(json);
                        JSONObject jsonObject = new JSONObject(json);
                        String respCode = jsonObject.getString("respCode");
                        // On success, the decrypted payload must contain a url field. Otherwise
                        // getString throws JSONException, which is caught below and only printed.
                        if ("000000".equals(respCode)) {
                            String jsonData = decryptResponse(jsonObject.toString());
                            LogUtils.debug(jsonData);

                            JSONObject jsonDataObject = new JSONObject(jsonData);

                            String url = jsonDataObject.getString("url");

                            // The payment page url is passed to WebCommunicateActivity in the
                            // charge_url extra.
                            Intent intent = new Intent(context, WebCommunicateActivity.class);
                            intent.putExtra("charge_url", url);
                            startActivity(intent);
                        } else {
                            showToast(jsonObject.getString("respMsg"));

                            if ("999998".equals(jsonObject.getString("respCode"))) {
                                logout(jsonObject.getString("respMsg"));
                            }
                        }
                    }  catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissLoading();
                }
            });
    }

    @OnClick(R.id.BackAction)
    public void goBack() {
        finish();
    }

}
