/*
 * Shows the merchant's current profit and links to the merchant list, profit detail and withdrawal
 * screens. initData calls loadProfit, which sends an encrypted empty request to sumProfit; when
 * the success code comes back, it stores the decrypted nowProfit and shows it formatted. The
 * activity opts into the event bus, so a RefreshEvent delivered on the main thread reloads the
 * profit. The withdraw action opens ReflectProfitActivity with the stored nowProfit, but only when
 * that value is present and not zero.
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
import com.lormetor.yjt.event.RefreshEvent;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商户收益
 */

public class ProfitActivity extends BaseActivity {

    @BindView(R.id.accountNumLabel)
    TextView mAccountNumLabel;

    /**
     * Raw profit string from the last successful load. It stays null until a load succeeds, and
     * while it is null withdrawal is refused.
     */
    private String nowProfit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true to opt into the event bus, which the RefreshEvent subscription in
        // WithdrawUpdate needs.
        return true;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        loadProfit();
    }

    private void loadProfit() {
        showLoading();
        ApiClient.getApiService().sumProfit(encryptRequest("{}")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                // A status other than 200 shows a generic server error toast without reading the
                // body.
                if (response.code() == 200) {
                    if (response.body() == null) {
                        showToast("连接服务器失败");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            LogUtils.debug(jsonObject.toString());
                            String respCode = jsonObject.getString("respCode");
                            // Any other respCode is ignored here: no toast is shown and the label
                            // keeps its previous text.
                            if ("000000".equals(respCode)) {
                                String jsonData = decryptResponse(jsonObject.toString());

                                JSONObject jsonDataObject = new JSONObject(jsonData);
                                nowProfit = jsonDataObject.getString("nowProfit");
                                mAccountNumLabel.setText(FormatUtils.formatMoney(nowProfit));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            dismissLoading();
                        }
                    }
                } else {
                    showToast("服务器异常");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure passes the throwable's text to handleError, then dismisses the
                // dialog.
                handleError(t.toString());
                dismissLoading();
            }
        });
    }


    @OnClick({R.id.BackAction, R.id.myMerchantAction, R.id.profitDetailAction, R.id.withdrawAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction://返回
                finish();
                break;
            case R.id.myMerchantAction://我的商户
                gotoActivity(MyMerchantActivity.class);
                break;
            case R.id.profitDetailAction://收益明细
                gotoActivity(ProfitDetailActivity.class);
                break;
            case R.id.withdrawAction://提现
                // Withdrawal is refused when nothing has loaded yet or the value is zero.
                // Integer.parseInt needs a whole-number string: "1500" passes the check, and "0"
                // shows the toast.
                if (nowProfit == null || nowProfit.isEmpty() || Integer.parseInt(nowProfit) == 0){
                    showToast("收益为0元，不能提现");
                }else {
                    Intent intent = new Intent(context, ReflectProfitActivity.class);
                    intent.putExtra("nowProfit", nowProfit);
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WithdrawUpdate(RefreshEvent event) {
        loadProfit();
    }
}
