/*
 * Shows the normal and VIP fee rates and a savings example on the upgrade screen, and offers an
 * upgrade button only to customers at level "1". initData sets the button and title from stored
 * state, then requestFeeList posts an encrypted request with bizType 6001. The Retrofit callback
 * runs when the response arrives: it decrypts the response, fills the four fee fields and writes
 * them into the labels. A non-success code shows the server message, and code 999998 also logs the
 * user out.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.FeeListEntity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.GsonUtil;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyUpgradeActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView mMidTitleLabel;
    @BindView(R.id.bigVIPFeeLabel)
    TextView mBigVIPFeeLabel;
    @BindView(R.id.NormalFeeLabel)
    TextView mNormalFeeLabel;
    @BindView(R.id.vipFeeLabel)
    TextView mVipFeeLabel;
    @BindView(R.id.TipFeeInfoLabel)
    TextView mTipFeeInfoLabel;
    @BindView(R.id.btn_upgrade)
    Button mBtnUpgrade;
    @BindView(R.id.VIPAddFeeLabel)
    TextView mVIPAddFeeLabel;

    /**
     * Set only in the success branch of the fee response. They hold the strings exactly as
     * displayed, so the savings arithmetic parses them back with Float.valueOf.
     */
    private String normalAddFee;
    private String vipAddFee;
    private String vipRate;
    private String normalRate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_upgrade;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        updateUpgradeButton();
        requestFeeList();
    }

    private void updateUpgradeButton() {
        // Any other stored value hides the button.
        if ("1".equals(SpUtils.get(context, "customerLevel"))) {
            mBtnUpgrade.setVisibility(View.VISIBLE);
        } else {
            mBtnUpgrade.setVisibility(View.GONE);
        }
        mMidTitleLabel.setText("我要升级");
    }

    private void requestFeeList() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("bizType", "6001");
        JSONObject jsonObject = new JSONObject(params);
        // The parameter map is serialized to JSON and passed through encryptRequest, so the
        // service call receives only the encrypted string.
        Call<ResponseBody> request = ApiClient.getApiService().getFeeList(encryptRequest(jsonObject.toString()));

        logDebug(request.request().url().toString());

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Loading is dismissed before any check, so every delivered response clears the
                // spinner.
                dismissLoading();
                // Retrofit leaves the body null for non-2xx responses, and these are reported as a
                // connection failure.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    return;
                }
                try {
                    JSONObject returnJsonObj = new JSONObject(response.body().string());
                    if ("000000".equals(returnJsonObj.getString("respCode"))) {
                        // Only the success path is decrypted. The whole response object, not a
                        // single field, goes to decryptResponse, and the result is parsed into
                        // FeeListEntity.
                        String jsonString = decryptResponse(returnJsonObj.toString());
                        FeeListEntity feeListEntity = GsonUtil.GsonToBean(jsonString, FeeListEntity.class);
                        FeeListEntity.FeeBean putong = feeListEntity.putong; //普通用户费率
                        FeeListEntity.FeeBean vip = feeListEntity.vip; //VIP用户费率
                        LogUtils.log(jsonString);
                        LogUtils.logJson(GsonUtil.GsonString(vip));
                        // Surcharges are formatted before the "0.00" checks below, so a surcharge
                        // counts as absent only when formatMoney renders it as exactly "0.00".
                        normalAddFee = FormatUtils.formatMoney(putong.expAddition);
                        vipAddFee = FormatUtils.formatMoney(vip.expAddition);
                        vipRate = vip.rate;
                        normalRate = putong.rate;
                        // With a surcharge, the VIP labels read e.g. "0.6%", "+2.00" and
                        // "0.6%+2.00/笔". Without one, the "+" label is left untouched and the rate
                        // line drops the surcharge.
                        if (!"0.00".equals(vipAddFee)) {
                            mBigVIPFeeLabel.setText(vipRate + "%");
                            mVIPAddFeeLabel.setText("+" + vipAddFee); //给VIP显示的大的手续费标的附加费
                            mVipFeeLabel.setText(vipRate + "%+" + vipAddFee + "/笔"); //VIP显示的手续费标签
                        } else {
                            mBigVIPFeeLabel.setText(vipRate + "%");
                            mVipFeeLabel.setText(vipRate + "%/笔");
                        }
                        if (!"0.00".equals(normalAddFee)) {
                            mNormalFeeLabel.setText(normalRate + "%+" + normalAddFee + "/笔");
                        } else {
                            mNormalFeeLabel.setText(normalRate + "%/笔");
                        }

                        //根据费率计算节省的手续费
                        int vipFee = (int) (Float.valueOf(vipRate) * 100 + Float.valueOf(vipAddFee));
                        // The example is a 10000 yuan swipe, so the rate percent times 100 gives
                        // yuan. VIP "0.6" and "2.00" give 60 + 2 = 62, normal "0.68" and "3.00"
                        // give 68 + 3 = 71, and the saving is 9. The int cast truncates, so 57.5
                        // becomes 57.
                        int normalFee = (int) (Float.valueOf(normalRate) * 100 + Float.valueOf(normalAddFee));
                        int fee = normalFee - vipFee;
                        LogUtils.log("-----" + fee);
                        mTipFeeInfoLabel.setText("示例：单笔刷卡10000元，普通会员手续费" + normalFee + "元，VIP会员仅需" + vipFee + "元，立省" + fee + "元");
                    } else {
                        // Any code other than "000000" shows respMsg, and "999998" also calls
                        // logout with that message.
                        showToast(returnJsonObj.getString("respMsg"));
                        if ("999998".equals(returnJsonObj.getString("respCode"))) {
                            logout(returnJsonObj.getString("respMsg"));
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
                // A network failure only dismisses the loading indicator, so the user sees no
                // message and the labels stay unfilled.
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.BackAction, R.id.btn_upgrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.btn_upgrade:
                // Reachable only while the button is visible, which means level "1" customers as
                // set in updateUpgradeButton.
                gotoActivity(UpgradePayActivity.class);
                break;
            default:
                break;
        }
    }
}
