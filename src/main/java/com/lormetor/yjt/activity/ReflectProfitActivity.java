/*
 * Drives a withdrawal form for the profit balance. It shows the balance passed in the intent extra
 * "nowProfit", fetches the per-withdrawal fee, and on confirmation opens ConfirmWithdrawActivity
 * with the amount and the fee. Both balance and fee are handled as cent strings: they are shown
 * through centToYuan, and onViewClicked parses them as ints for arithmetic. The typed amount is in
 * yuan and is converted with yuanToCent before the checks and before it is passed on. feeRate
 * stays null until the fee request succeeds, and until then onViewClicked refuses every action
 * except going back.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReflectProfitActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.ed_amount)
    EditText edAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.btn_next)
    Button btnNext;


    /**
     * The balance in cents, taken from the intent extra; it is null if the extra was not supplied.
     */
    private String nowProfit;
    /**
     * The fee per withdrawal in cents, taken from the decrypted response's "rate" field; it stays
     * null until that request succeeds.
     */
    private String feeRate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reflect_profit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        loadFeeRate();
    }

    private void initViews() {
        tvTitle.setText("提现");
        nowProfit = getIntent().getStringExtra("nowProfit");
        LogUtils.log(nowProfit);
        tvBalance.setText("可提现分润余额 ¥" + FormatUtils.centToYuan(nowProfit)+"元，");
        // The Next button appears only for a non-empty, non-zero balance, so a balance of "0"
        // hides it.
        if (nowProfit != null&&!nowProfit.isEmpty()&&Integer.parseInt(nowProfit)!=0) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    private void loadFeeRate() {
        showLoading();
        // The fee request has no parameters, so an empty JSON object is what gets encrypted.
        String params = "{}";
        params = encryptRequest(params);
        ApiClient.getApiService().merchantPayFee(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                } else {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        if ("000000".equals(object.getString("respCode"))) {
                            String responseText = decryptResponse(object.toString());
                            JSONObject respObj = new JSONObject(responseText);
                            // Stored before it is displayed, so that onViewClicked can use it for
                            // both amount calculations.
                            feeRate = respObj.getString("rate");
                            tvFee.setText("提现手续费：¥" + FormatUtils.centToYuan(feeRate) + "元/笔");
                            dismissLoading();
                        } else {
                            dismissLoading();
                            showToast(object.getString("respMsg"));
                            //登录失效
                            if ("999998".equals(object.getString("respCode"))) {
                                //重新登录
                                logout(object.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
            }
        });

    }

    @OnClick({R.id.BackAction, R.id.tv_all_withdraw, R.id.btn_next})
    public void onViewClicked(View view) {
        // Without the fee (its request failed) neither amount can be worked out.
        if (feeRate == null && view.getId() != R.id.BackAction) {
            showToast("连接服务器失败");
            return;
        }
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.tv_all_withdraw:
                // The largest amount that can be withdrawn is the balance minus one fee. For
                // example, a balance of 1000 and a fee of 200 give 800 cents, which is written
                // into the field as yuan. A negative result means the balance cannot cover the
                // fee.
                Integer drawing = Integer.parseInt(nowProfit) - Integer.parseInt(feeRate);
                if(drawing >= 0){
                    edAmount.setText(FormatUtils.centToYuan(drawing + ""));
                    edAmount.setSelection(edAmount.getText().length());//将光标移至文字末尾
                }else{
                    showToast("可提现金额不足于扣提现手续费");
                }
                break;
            case R.id.btn_next:
                String money = edAmount.getText().toString().trim();
                // The stored withdrawFloor is converted to yuan so it can be compared with the
                // amount the user typed.
                String floorAmt = FormatUtils.centToYuan(SpUtils.getString(context,"withdrawFloor"));
                if(!TextUtils.isEmpty(money)){
                    // The comparison is made in yuan as doubles, so a typed amount just below the
                    // floor shows the floor in the toast.
                    if(Double.parseDouble(money) >= Double.parseDouble(floorAmt)){
                        // The amount left after the request must still cover the fee. With a
                        // balance of 1000 and a fee of 200, typing 8.00 leaves 200 and passes,
                        // while 8.01 leaves 199 and is rejected.
                        Integer remaining = Integer.parseInt(nowProfit) - Integer.parseInt(FormatUtils.yuanToCent(money));
                        if(remaining >= Integer.parseInt(feeRate)){
                            Intent intent = new Intent(this, ConfirmWithdrawActivity.class);
                            // The amount is passed on in cents, and the fee is passed in the same
                            // cent form it arrived in.
                            intent.putExtra("amount", FormatUtils.yuanToCent(money));
                            intent.putExtra("fee", feeRate);
                            startActivity(intent);
                        }else{
                            showToast("可提现金额不足于扣提现手续费");
                        }
                    }else{
                        showToast("最低提现金额是"+floorAmt+"元");
                    }
                }else{
                    showToast("请输入金额");
                }
                break;
            default:
                break;
        }
    }
}
