/*
 * Lists the user's withdrawal records for a date range, paging through an encrypted API. initData
 * fixes the range end at today and loads page 1. Each reply is checked by respCode on the outer
 * envelope, then decrypted, and its data array is mapped to Record objects. Scrolling near the
 * bottom requests the page held in page and appends to records, while picking a range in
 * TimePickerActivity resets page and reloads. The records list, the adapter and page are shared
 * between the full load and load-more, and are all touched in Retrofit callbacks, which Retrofit
 * delivers on the Android main thread.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.RecordAdapter;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Record;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.view.EndlessRecyclerOnScrollListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

/**
 * 提现明细：withdraw records (type "X") in a RecyclerView, the twin of ProfitRecordActivity.
 * loadRecords fetches page 1 and replaces the list, and the scroll listener appends later pages.
 */
public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_profit_title2)
    TextView tvProfitTitle2;
    @BindView(R.id.tv_withdraw_title2)
    TextView tvWithdrawTitle2;
    @BindView(R.id.rl_title2)
    RelativeLayout rlTitle2;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;

    /**
     * Guards initRecyclerView so the layout manager and scroll listener are attached only once.
     */
    boolean firstLoad = true;
    private RecordAdapter recordAdapter;
    private List<Record> records = new ArrayList<>();
    /**
     * Empty until a range is picked in TimePickerActivity.
     */
    private String startTime = "";
    private String endTime;
    /**
     * Next page for load-more; loadRecords always requests page 1.
     */
    private int page = 2;

    @Override
    protected int getLayoutId() {
        // Reuses the profit-record layout; initData then shows the second title row with its tabs
        // and the search icon.
        return R.layout.activity_profit_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        rlTitle2.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        // endTime defaults to today in yyyy-MM-dd form while startTime stays empty, so the first
        // load sends an empty startTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        endTime = sdf.format(new Date());
        loadRecords();
    }

    private Call<ResponseBody> requestPage(int pageNo) {
        // Builds the body from type, the page number as text (e.g. 3 becomes "3") and the current
        // range. Both times are read at call time, so a newly picked range applies to every
        // following page.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "X");
        paramMap.put("page", pageNo + "");
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(paramMap);
        // The JSON goes through encryptRequest before profitRecord is called, and replies must be
        // decrypted before use.
        return ApiClient.getApiService().profitRecord(encryptRequest(jsonObject.toString()));
    }

    /**
     * Requests page 1 for the current range and replaces both the list and the adapter.
     */
    private void loadRecords() {
        showLoading();
        requestPage(1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // respCode is read from the raw reply before decryption; only on success
                        // is the whole envelope passed to decryptResponse.
                        if ("000000".equals(jsonObject.getString("respCode"))) {
                            String decryptStr = decryptResponse(jsonObject.toString());
                            logDebug(decryptStr);
                            JSONArray array = new JSONArray(new JSONObject(decryptStr).getString("data"));
                            // An empty array, serialized as "[]", swaps the list for the no-data
                            // view; otherwise the list is shown.
                            if (array.toString().equals("[]")) {
                                rlDataNone.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            } else {
                                myRecyclerView.setVisibility(View.VISIBLE);
                                rlDataNone.setVisibility(View.GONE);
                            }
                            // Replaces the list entirely, dropping rows appended by earlier
                            // load-more calls for another range.
                            records = new Gson().fromJson(array.toString(), new TypeToken<List<Record>>() {}.getType());
                            // onLoadMore uses recordAdapter, which is set a few lines below in
                            // this same callback, before any scroll event can fire.
                            if (firstLoad) {
                                initRecyclerView();
                                firstLoad = false;
                            }
                            // A fresh adapter is built over the new list on every full load;
                            // load-more then appends to this same records list.
                            recordAdapter = new RecordAdapter(records, "withdraw");
                            myRecyclerView.setAdapter(recordAdapter);
                        } else {
                            showToast(jsonObject.getString("respMsg"));
                            // Besides the toast, respCode 999998 also calls logout with the
                            // server's message.
                            if ("999998".equals(jsonObject.getString("respCode"))) {
                                logout(jsonObject.getString("respMsg"));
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
                // Failures only hide the loading indicator; the current list stays as it was.
                dismissLoading();
            }
        });
    }

    private void initRecyclerView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Load states: 1 while a page is requested, 2 after rows are appended, 3 when no rows came.
        myRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                recordAdapter.setLoadState(recordAdapter.STATE_LOADING);
                logDebug("当前第" + page);
                // page is read here, when the scroll triggers, not when the listener was created.
                Call<ResponseBody> call = requestPage(page);
                Log.d(tag, call.request().url().toString());
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                            dismissLoading();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                if ("000000".equals(jsonObject.getString("respCode"))) {
                                    String decryptStr = decryptResponse(jsonObject.toString());
                                    logDebug(decryptStr);
                                    JSONArray array = new JSONArray(new JSONObject(decryptStr).getString("data"));
                                    // isNull(0) is true for an empty array, so [] gives STATE_END;
                                    // any non-null first element means there are rows to append.
                                    if (!array.isNull(0)) {
                                        List<Record> list = new Gson().fromJson(array.toString(), new TypeToken<List<Record>>() {}.getType());
                                        records.addAll(list);
                                        recordAdapter.setLoadState(recordAdapter.STATE_INVISIBLE);
                                    } else {
                                        //  显示加载到底的提示
                                        recordAdapter.setLoadState(recordAdapter.STATE_END);
                                    }
                                    // Advances on every successful reply, including one that
                                    // returned no rows; e.g. after page 2 is fetched, the next
                                    // scroll asks for page 3.
                                    page++;
                                } else {
                                    showToast(jsonObject.getString("respMsg"));
                                    if ("999998".equals(jsonObject.getString("respCode"))) {
                                        logout(jsonObject.getString("respMsg"));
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
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_profit_title2, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The two record tabs replace each other instead of stacking.
            case R.id.tv_profit_title2:
                gotoActivity(ProfitRecordActivity.class);
                finish();
                break;
            case R.id.iv_search:
                // Request code 1 is the one onActivityResult checks for the picker's reply.
                startActivityForResult(new Intent(WithdrawRecordActivity.this, TimePickerActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Reset to 2 because loadRecords fetches page 1 itself, so the next scroll continues
            // at page 2 of the new range.
            page = 2;
            // An empty or absent backCode means a range was chosen; the list is reloaded either way.
            if (TextUtils.isEmpty(data.getStringExtra("backCode"))) {
                // Both ends come from the picker; if it returned a non-empty backCode, the
                // previous range stays.
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
            }
            loadRecords();
        }
    }

}
