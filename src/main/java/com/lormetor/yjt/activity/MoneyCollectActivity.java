/*
 * Collects a payment amount from the user, shows the merchant's fee rates, and forwards the amount
 * to bank selection. initData reads the customer level and the floor and ceiling amounts from
 * SpUtils, starts an asynchronous fee query, and installs an input filter plus a watcher that
 * enables the next button only for non-empty text other than "0" or "0.". When the fee reply
 * arrives, both rate pairs are stored back through SpUtils and the labels are filled according to
 * customerLevel. Tapping next converts the amount to cents and checks it against floorAmt before
 * starting SelectBankActivity.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.FeeListEntity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.DecimalInputFilter;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.GsonUtil;
import com.lormetor.yjt.utils.LogUtils;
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

public class MoneyCollectActivity extends BaseActivity{

    @BindView(R.id.RightTitleImg)
    ImageView mRightTitleImg;
    @BindView(R.id.MoneyEdit)
    EditText mMoneyEdit;
    @BindView(R.id.normalFeeLabel)
    TextView mNormalFeeLabel;
    @BindView(R.id.NextAction)
    TextView mNextAction;
    @BindView(R.id.VIPFeeLabel)
    TextView mVIPFeeLabel;

    private String customerLevel;//用户级别
    /**
     * Held in cents: it is parsed with Float.valueOf, compared with the entered amount times 100,
     * and shown through FormatUtils.centToYuan.
     */
    private String floorAmt;//最低交易限额
    /**
     * Read and logged in onViewClicked, but no shown check compares the amount against it.
     */
    private String ceilAmt;//最高交易限额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_collect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // customerLevel is read before queryFeeRate starts, because the reply handler picks the
        // label text from it.
        customerLevel = SpUtils.getString(context, "customerLevel");
        floorAmt = SpUtils.getString(context, "floorAmt");
        ceilAmt = SpUtils.getString(context, "ceilAmt");


        queryFeeRate();//查询商户费率

        // The DecimalInputFilter limits what can be typed; the watcher below only judges the
        // resulting text.
        mMoneyEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});

        mMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The trimmed text decides the button state. Empty text, "0" and "0." disable it
                // with the faded background, and anything else enables it. For example, "0.5"
                // enables the button and "0." does not.
                String s = charSequence.toString().trim();
                if (s.length() <= 0) {
                    mNextAction.setEnabled(false);
                    mNextAction.setClickable(false);
                    mNextAction.setBackground(getResources().getDrawable(R.drawable.rct_btn_little_red));
                } else {

                    if (!"0".equals(s) && !"0.".equals(s)) {
                        mNextAction.setEnabled(true);
                        mNextAction.setClickable(true);
                        mNextAction.setBackground(getResources().getDrawable(R.drawable.rct_btn_red));
                    } else {
                        mNextAction.setEnabled(false);
                        mNextAction.setClickable(false);
                        mNextAction.setBackground(getResources().getDrawable(R.drawable.rct_btn_little_red));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Sends {"bizType":"6001"} encrypted to getFeeList. On a "000000" reply the whole reply is
     * decrypted into FeeListEntity. The loading indicator started here is dismissed in both
     * onResponse and onFailure.
     */
    private void queryFeeRate() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("bizType", "6001");

        JSONObject jsonObject = new JSONObject(params);
        String secret = jsonObject.toString();

        String encrypted = encryptRequest(secret);

        Call<ResponseBody> call = ApiClient.getApiService().getFeeList(encrypted);
        // The request URL is read only for the debug log; enqueue below still runs the call.
        String url = call.request().url().toString();
        logDebug(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();

                // Retrofit gives a null body for a non-successful HTTP response. That case ends
                // here with a toast, and the labels keep their layout text.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    return;
                }

                try {
                    JSONObject jo = new JSONObject(response.body().string());
                    if ("000000".equals(jo.getString("respCode"))) {

                        String result = jo.toString();
                        // The whole reply object, not a single field, is passed to
                        // decryptResponse.
                        String de_res = decryptResponse(result);

                        FeeListEntity feeList = GsonUtil.GsonToBean(de_res, FeeListEntity.class);
                        FeeListEntity.FeeBean normal = feeList.putong;
                        FeeListEntity.FeeBean vip = feeList.vip;

                        // Both rates and both additional fees are saved whatever the customer
                        // level, so both pairs are stored whichever label is shown.
                        String feeStr_vip = vip.rate;
                        SpUtils.putString(context, "vip_rate", feeStr_vip);

                        String feeStr = normal.rate;
                        SpUtils.putString(context, "normal_rate", feeStr);

                        // expAddition passes through FormatUtils.formatAmount, so the stored
                        // add-fee strings are already formatted for display.
                        String s_normal = FormatUtils.formatAmount(normal.expAddition);
                        String s_vip = FormatUtils.formatAmount(vip.expAddition);

                        SpUtils.putString(context, "normal_add_fee", s_normal);
                        SpUtils.putString(context, "vip_add_fee", s_vip);

                        // Level "1" shows the normal rate plus a line offering the VIP rate. Any
                        // other value, including null, shows the VIP rate and fee and hides the
                        // VIP label. With rate "0.6" and a formatted fee of "2.00", the label
                        // reads "费率0.6%+2.00,立即到账".
                        if ("1".equals(customerLevel)) {//普通用户
                            mNormalFeeLabel.setText("费率"+feeStr+"%+"+s_normal+",立即到账");
                            mVIPFeeLabel.setText("购买VIP享"+feeStr_vip+"%费率");
                        } else {
                            mNormalFeeLabel.setText("费率"+feeStr_vip+"%+"+s_vip+",立即到账");
                            mVIPFeeLabel.setVisibility(View.GONE);
                        }

                    } else {
                        showToast(jo.getString("respMsg"));
                        // "999998" shows the toast first and then goes to logout with
                        // the same message.
                        if ("999998".equals(jo.getString("respCode"))) {
                            logout(jo.getString("respMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only dismisses the loading indicator, with no message to the
                // user.
                dismissLoading();

            }
        });
    }


    /**
     * One handler for four views, dispatched on view id; RightTitleImg does nothing.
     */
    @OnClick({R.id.RightTitleImg, R.id.NextAction, R.id.VIPFeeLabel,R.id.BackAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RightTitleImg:
                break;
            case R.id.NextAction:
                String charge_amt = mMoneyEdit.getText().toString().trim();
                // The yuan amount times 100 gives cents as a float; for example "12.5" becomes
                // 1250.0.
                float charge_coin = Float.valueOf(charge_amt) * 100;//转化为分
                LogUtils.log("最低" + floorAmt + "最高" + ceilAmt);
                // Only the lower limit is checked here. With floorAmt "1000", an input of "9.99"
                // gives 999.0 and is rejected with a toast, while "10" gives 1000.0 and passes.
                if (Float.valueOf(floorAmt) > charge_coin) {
                    showToast("交易最低金额为" + FormatUtils.centToYuan(floorAmt) + "元");
                    return;
                }

                Intent intent = new Intent(context, SelectBankActivity.class);
                // The trimmed text as typed, not the cent value, is passed on under charge_money.
                intent.putExtra("charge_money", charge_amt);
                startActivity(intent);
                break;
            case R.id.VIPFeeLabel:
                // The VIP label is hidden for levels other than "1", so only level-"1" users can
                // tap it to reach the upgrade screen.
                gotoActivity(MyUpgradeActivity.class);
                break;
            case R.id.BackAction:
                finish();
                break;
        }
    }
}
