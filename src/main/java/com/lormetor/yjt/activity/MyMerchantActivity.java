/*
 * Lists the merchants under the current account, fetched from the subMerchant endpoint for page 1.
 * initData starts the asynchronous query and then builds the RecyclerView and adapter around the
 * shared merchants list. The reply is handled later in a callback, so the adapter exists by then.
 * On a "000000" reply, the decrypted JSON supplies the total count and the data array. The screen
 * then switches between the empty placeholder and the list before giving the parsed list to the
 * adapter.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.MyMerchantAdapter;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Merchant;
import com.lormetor.yjt.net.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMerchantActivity extends BaseActivity{

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;

    /**
     * Given to the adapter when it is created. The callback later replaces this field with a new
     * list and passes it on through setMerchants.
     */
    List<Merchant> merchants = new ArrayList<>();
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    private MyMerchantAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_merchant;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        queryMerchants();

        initRecyclerView();

    }

    /**
     * Requests only page 1; this class asks for no later page.
     */
    private void queryMerchants() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("page", "1");

        JSONObject jsonObject = new JSONObject(params);
        String secret = jsonObject.toString();

        String encrypted = encryptRequest(secret);

        //密文
        Call<ResponseBody> call = ApiClient.getApiService().subMerchant(encrypted);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();

                if (response.body() == null) {
                    showToast("连接服务器失败");
                } else {
                    try {
                        JSONObject jo = new JSONObject(response.body().string());
                        if ("000000".equals(jo.getString("respCode"))) {
                            // The whole reply object is given to decryptResponse, and the result
                            // is parsed again as JSON holding totals and data.
                            String result = decryptResponse(jo.toString());
                            logDebug(result);
                            JSONObject resultJson = new JSONObject(result);

                            // totals is shown as sent, independent of how many items data holds.
                            tvNum.setText(resultJson.getString("totals"));
                            // data is read as a string and parsed again. A value that is not array
                            // text throws JSONException and ends in the catch.
                            JSONArray jsonArray = new JSONArray(resultJson.getString("data"));
                            logDebug(jsonArray.toString());

                            // An empty array prints as "[]", which selects the placeholder; any
                            // item shows the list instead.
                            if (jsonArray.toString().equals("[]")) {//数据为空
                                rlDataNone.setVisibility(View.VISIBLE);
                                rlContent.setVisibility(View.GONE);
                            } else {
                                rlContent.setVisibility(View.VISIBLE);
                                rlDataNone.setVisibility(View.GONE);

                                Gson gson = new Gson();
                                String data = jsonArray.toString();
                                // Gson maps the array text to Merchant objects by field name.
                                merchants = gson.fromJson(data, new TypeToken<List<Merchant>>() {
                                }.getType());

                                adapter.setMerchants(merchants);
                            }

                        } else {
                            // A failure code shows respMsg, and "999998" also goes to logout with
                            // that message.
                            showToast(jo.getString("respMsg"));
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
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
            }
        });
    }

    private void initRecyclerView() {

        // Looks up the same id again and reassigns the RecyclerView that binding already filled.
        myRecyclerView = (RecyclerView)findViewById(R.id.my_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyMerchantAdapter(merchants);
        myRecyclerView.setAdapter(adapter);

    }

    /**
     * Only the back view is bound here, and a click on it closes the screen.
     */
    @OnClick(R.id.BackAction)
    public void onViewClicked(View view) {
        finish();
    }
}
