/*
 * Shows the merchant's fee rates in a list fetched from the merchantFee endpoint. initView sets
 * the title, shows the back and home icons, and attaches an adapter over an empty list. initData
 * starts the asynchronous query for bizType 6001. A "000000" reply is decrypted into a JSON array
 * of Rate objects for the adapter. The empty placeholder shows when the decrypted text is exactly
 * "[]".
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.MyRateAdapter;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Rate;
import com.lormetor.yjt.net.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;

    private MyRateAdapter adapter;
    /**
     * Replaced with the parsed list on each successful reply; the adapter gets the new list
     * through setRates.
     */
    private List<Rate> rates;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rate;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的费率");
        ivBack.setVisibility(View.VISIBLE);
        ivHome.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myRecyclerView.setLayoutManager(layoutManager);
        rates = new ArrayList<>();
        adapter = new MyRateAdapter(rates);
        myRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        queryRates();//查询费率
    }

    /**
     * Encrypts the bizType 6001 parameters and calls merchantFee. Loading is dismissed in both
     * callbacks, and onFailure shows nothing more.
     */
    private void queryRates() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("bizType", "6001");

        JSONObject jsonObject = new JSONObject(params);
        String secret = jsonObject.toString();

        String encrypted = encryptRequest(secret);//密文

        Call<ResponseBody> call = ApiClient.getApiService().merchantFee(encrypted);
        // The URL is read only for debug logging.
        String url = call.request().url().toString();
        logDebug(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();

                // A null body ends with a toast and leaves the list unchanged.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                } else {
                    try {
                        JSONObject jo = new JSONObject(response.body().string());
                        if ("000000".equals(jo.getString("respCode"))) {
                            String result = decryptResponse(jo.toString());
                            // The decrypted text is itself the rate array, compared as text with
                            // "[]", so only that exact spelling shows the placeholder.
                            if (result.equals("[]")) {
                                rlDataNone.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            } else {
                                myRecyclerView.setVisibility(View.VISIBLE);
                                rlDataNone.setVisibility(View.GONE);
                            }

                            // Parsing runs in both branches, so an empty reply still sets an empty
                            // list on the adapter.
                            Gson gson = new Gson();
                            rates = gson.fromJson(result, new TypeToken<List<Rate>>() {
                            }.getType());

                            adapter.setRates(rates);
                        } else {
                            // Non-success codes keep the previous visibility and list. "999998"
                            // also goes to logout.
                            showToast(jo.getString("respMsg"));
                            if ("999998".equals(jo.getString("respCode"))) {
                                logout(jo.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        // Errors are only printed; visibility and list keep their previous state.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();

            }
        });
    }

    /**
     * Back closes the screen, and home goes to the main screen through gotoMainActivity.
     */
    @OnClick({R.id.iv_back, R.id.iv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                gotoMainActivity();
                break;
        }
    }
}
