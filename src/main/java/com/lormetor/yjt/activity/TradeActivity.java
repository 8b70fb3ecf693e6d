/*
 * Lists the user's trades in a paged RecyclerView, filtered by a state code and an optional date
 * range chosen on SelectActivity. loadTrades fetches page 1, replaces tradeList, builds a fresh
 * TradeAdapter inside a LoadMoreWrapper and sets pageNum to 2. The scroll listener, installed once
 * by initRecyclerView, then requests page pageNum and appends each page until the server sends an
 * empty array. Requests and replies pass through encryptRequest and decryptResponse. A respCode of
 * "000000" means success and "999998" triggers logout. Returning from the filter screen updates
 * the filter and reloads from page 1.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.LoadMoreWrapper;
import com.lormetor.yjt.adapter.TradeAdapter;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Trade;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.EndlessRecyclerOnScrollListener;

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
import retrofit2.Response;

public class TradeActivity extends BaseActivity {
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;

    @BindView(R.id.RightTitleLabel)
    TextView mRightTitleLabel;
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;
    /**
     * The load-more callback reads this field and adapterWrapper at the moment it runs. After
     * loadTrades swaps both, later pages go to the new list and the new adapter.
     */
    private List<Trade> tradeList = new ArrayList<Trade>();
    private LoadMoreWrapper adapterWrapper;
    /**
     * State code sent to the server. It starts at "1" and is rewritten from the filter result in
     * onActivityResult.
     */
    private String state = "1";
    private String startDate;
    private String endDate;
    /**
     * Guards initRecyclerView so the layout manager and scroll listener are attached only once, on
     * the first successful load.
     */
    boolean firstLoad = true;
    /**
     * Next page to request. It is set to 2 once page 1 arrives and goes up by one after each
     * successful extra page, including an empty one.
     */
    private int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade;
    }

    /**
     * The adapter set here is replaced at once by the one loadTrades builds right after calling
     * this method.
     */
    private void initRecyclerView() {
        mRightTitleLabel.setVisibility(View.VISIBLE);
        mRightTitleLabel.setText("筛选");

        //设置 Recycler 对齐方式
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        //设置 adapter
        TradeAdapter adapter = new TradeAdapter(tradeList, context);
        adapterWrapper = new LoadMoreWrapper(adapter);
        myRecyclerView.setAdapter(adapterWrapper);
        // onLoadMore marks the footer as loading, posts page pageNum with the current filters, and
        // either appends the page or shows the end footer.
        myRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                adapterWrapper.setLoadState(adapterWrapper.STATE_LOADING);//加载中
                logDebug("当前第" + pageNum);
                Map<String, String> params = new HashMap<>();
                params.put("page", "" + pageNum);
                params.put("startTime", startDate);
                params.put("endTime", endDate);
                params.put("state", state);
                JSONObject jsonObject = new JSONObject(params);
                Call<ResponseBody> call = ApiClient.getApiService().getTradeList(encryptRequest(jsonObject.toString()));
                Log.d(tag, call.request().url().toString());
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                            dismissLoading();
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body().string());
                            if ("000000".equals(object.getString("respCode"))) {
                                String decryptStr = decryptResponse(object.toString());
                                logDebug(decryptStr);
                                JSONArray jsonArray = new JSONArray(decryptStr);
                                // isNull(0) is true for an empty array as well as for a JSON null
                                // first element, so a reply of "[]" takes the end-of-list branch.
                                if (!jsonArray.isNull(0)) {
                                    Gson gson = new Gson();
                                    // Gson parses the same decrypted text into Trade objects,
                                    // which are appended so that earlier pages stay in place.
                                    tradeList.addAll(gson.fromJson(decryptStr, new TypeToken<List<Trade>>() {
                                    }.getType()));
                                    adapterWrapper.setLoadState(adapterWrapper.STATE_INVISIBLE);//加载完成
                                    logDebug("list=" + tradeList.size());
                                } else {
                                    logDebug("显示加载到底的提示");
                                    adapterWrapper.setLoadState(adapterWrapper.STATE_END);//加载到底
                                }
                                // The page advances after any success, so a further scroll after
                                // the end footer asks for the following page number.
                                pageNum++;
                                dismissLoading();
                            } else {
                                dismissLoading();
                                showToast(object.getString("respMsg"));
                                if ("999998".equals(object.getString("respCode"))) {
                                    logout(object.getString("respMsg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // This finally block calls dismissLoading again on paths that already
                            // called it, and also after a parse exception, which is otherwise only
                            // printed.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                    }
                });


            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        loadTrades();

    }

    @OnClick({R.id.BackAction, R.id.RightTitleLabel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.RightTitleLabel:
                // Request code 1 ties the filter screen's result to the matching case in
                // onActivityResult.
                Intent intent = new Intent(TradeActivity.this, SelectActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The filter is applied only when backCode is missing or empty. A back exit still
                // reaches loadTrades below and reloads with the previous filter.
                if (TextUtils.isEmpty(data.getStringExtra("backCode"))) {
                    String selectedState = data.getStringExtra("state");
                    // Selections "0", "2" and "3" all map to server state "2", "1" stays "1", and
                    // anything else, including a missing extra, sets state to "". For example,
                    // selecting "3" sends state "2".
                    if ("0".equals(selectedState)) {
                        state = "2";
                    } else if ("2".equals(selectedState)) {
                        state = "2";
                    } else if ("3".equals(selectedState)) {
                        state = "2";
                    } else if ("1".equals(selectedState)) {
                        state = "1";
                    } else {
                        state = "";
                    }
                    // getStringExtra returns null when the extras startDate or endDate are absent,
                    // and that null becomes the filter value.
                    startDate = data.getStringExtra("startDate");
                    endDate = data.getStringExtra("endDate");
                }
                loadTrades();
                break;
        }
    }

    /**
     * Always asks for page 1 with the current filter. This is the path that resets the list, the
     * adapter and pageNum together.
     */
    private void loadTrades() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        params.put("state", state);
        JSONObject jsonObject = new JSONObject(params);
        Call<ResponseBody> call = ApiClient.getApiService().getTradeList(encryptRequest(jsonObject.toString()));
        logDebug(call.request().url().toString());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-200 status shows an error and leaves the current list and adapter
                // untouched.
                if (response.code() != 200) {
                    showToast("服务器异常");
                    dismissLoading();
                    return;
                }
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
                        // A decrypted text of exactly "[]" swaps the list for the rlDataNone
                        // placeholder, and any other text shows the list.
                        if (decryptStr.equals("[]")) {
                            rlDataNone.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        } else {
                            myRecyclerView.setVisibility(View.VISIBLE);
                            rlDataNone.setVisibility(View.GONE);
                        }
                        tradeList = new Gson().fromJson(decryptStr, new TypeToken<List<Trade>>() {
                        }.getType());
                        // initRecyclerView must run before the adapter below is set, because it
                        // attaches the layout manager and the scroll listener.
                        if (firstLoad) {
                            initRecyclerView();
                            firstLoad = false;
                        }
                        // A new adapter and wrapper on every load drop the old pages and any
                        // footer state. The adapterWrapper field is updated, so onLoadMore works
                        // with this one.
                        TradeAdapter adapter = new TradeAdapter(tradeList, context);
                        adapterWrapper = new LoadMoreWrapper(adapter);
                        myRecyclerView.setAdapter(adapterWrapper);
                        adapterWrapper.notifyDataSetChanged();
                        dismissLoading();
                        // Page 1 is now shown, so the next scroll asks for page 2.
                        pageNum = 2;
                    } else {
                        dismissLoading();
                        showToast(object.getString("respMsg"));
                        if ("999998".equals(object.getString("respCode"))) {
                            logout(object.getString("respMsg"));
                        }
                    }
                    logDebug("mAdapter.notifyDataSetChanged();");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    dismissLoading();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleError(t.toString());
                dismissLoading();
            }
        });
    }
}
