/*
 * Shows profit records in a LoadListView, with date-range filtering and paging on scroll.
 * loadRecords fetches page 1 and replaces both records (the rows shown) and pageRecords (every row
 * received so far). The first success also registers this activity as the list's
 * OnLoadMoreListener. onLoadMore requests the page held in page; it stops when the shown count
 * equals the server's totals, and otherwise appends to pageRecords and rebuilds records from it. A
 * range returned by TimePickerActivity resets page to 2 and reloads page 1, and the withdraw tab
 * opens WithdrawRecordActivity1 and finishes this screen.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lormetor.yjt.adapter.RecordAdapter2;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Record;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.view.LoadListView;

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

public class ProfitRecordActivity1 extends BaseActivity implements LoadListView.OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_profit_title1)
    TextView tvProfitTitle1;
    @BindView(R.id.tv_withdraw_title1)
    TextView tvWithdrawTitle1;
    @BindView(R.id.rl_title1)
    RelativeLayout rlTitle1;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.listview)
    LoadListView listview;
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;
    private RecordAdapter2 listAdapter;
    /**
     * Makes initListView run once, on the first successful load, so setInterface is not repeated
     * after later reloads.
     */
    boolean firstLoad = true;
    /**
     * Rows given to the adapter. loadRecords replaces this list, while onLoadMore clears it and
     * refills it in place from pageRecords.
     */
    private List<Record> records = new ArrayList<>();
    /**
     * Accumulates every row from page 1 onward; it is the source that records is rebuilt from on
     * each later page.
     */
    private List<Record> pageRecords = new ArrayList<>();
    private String startTime = "";
    private String endTime;
    /**
     * Next page for onLoadMore. It is 2 because loadRecords always asks for page 1, and it is
     * reset to 2 when a new range reloads.
     */
    private int page = 2;

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        rlTitle1.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_record1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        endTime = sdf.format(new Date());
        loadRecords();
    }

    private void loadRecords() {
        showLoading();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type","Y");
        paramMap.put("page","1");
        paramMap.put("startTime",startTime);
        paramMap.put("endTime",endTime);
        JSONObject jsonObject = new JSONObject(paramMap);
        ApiClient.getApiService().profitRecord(encryptRequest(jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Dismissing first covers every later branch, including the early return
                        // on a null body and the caught exceptions, which have no finally here.
                        dismissLoading();
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // "000000" is the only success code. Other codes show respMsg, and
                            // "999998" also goes to logout.
                            if ("000000".equals(jsonObject.getString("respCode"))) {

                                String decryptStr = decryptResponse(jsonObject.toString());
                                logDebug(decryptStr);
                                JSONObject jsonDecrypt = new JSONObject(decryptStr);
                                JSONArray array = new JSONArray(jsonDecrypt.getString("data"));
                                logDebug(array.toString());
                                if (array.toString().equals("[]")) {
                                    rlDataNone.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }else {
                                    listview.setVisibility(View.VISIBLE);
                                    rlDataNone.setVisibility(View.GONE);
                                }
                                // records and pageRecords are parsed separately from the same
                                // array, so they are two distinct lists. onLoadMore clears records
                                // and refills it from pageRecords, which would empty both if they
                                // were one object.
                                records = new Gson().fromJson(array.toString(), new TypeToken<List<Record>>() {}.getType());
                                pageRecords = new Gson().fromJson(array.toString(), new TypeToken<List<Record>>() {}.getType());
                                if (firstLoad) {
                                    initListView();
                                    firstLoad = false;
                                }
                                // A new adapter over the new records is set after every page-1
                                // load, replacing the one initListView set on the first load.
                                listAdapter = new RecordAdapter2(records,"profit");
                                listview.setAdapter(listAdapter);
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
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

    private void initListView() {
        listAdapter = new RecordAdapter2(records,"profit");
        listview.setAdapter(listAdapter);
        // Registers this activity so that LoadListView calls onLoadMore. firstLoad ensures this
        // runs once.
        listview.setInterface(this);
    }

    @OnClick({R.id.iv_back,  R.id.tv_withdraw_title1, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_withdraw_title1:
                // Opens the withdraw list and closes this one, so the two tabs replace each other.
                gotoActivity(WithdrawRecordActivity1.class);
                finish();
                break;
            case R.id.iv_search:
                startActivityForResult(new Intent(ProfitRecordActivity1.this, TimePickerActivity.class), 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the time picker; resultCode is not checked.
        if (requestCode == 1) {
            page = 2;
            // A null or empty backCode means dates were chosen. Otherwise the old range stays, and
            // page 1 is reloaded anyway.
            if (TextUtils.isEmpty(data.getStringExtra("backCode"))) {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
            }
            loadRecords();

        }
    }

    /**
     * Called by LoadListView when scrolling reaches the end of the list. It sends the same
     * parameters as loadRecords but with the current page, and on success it either marks the end
     * or merges in the new rows.
     */
    @Override
    public void onLoadMore() {
        logDebug("当前第" + page);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "Y");
        // Sends 2 on the first call after a load, then 3 after page++, and so on.
        paramMap.put("page", page + "");
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(paramMap);

        Call<ResponseBody> call = ApiClient.getApiService().profitRecord(encryptRequest(jsonObject.toString()));
        Log.d(tag, call.request().url().toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.body() == null){
                    showToast("连接服务器失败");
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if ("000000".equals(jsonObject.getString("respCode"))) {
                            String decryptStr = decryptResponse(jsonObject.toString());
                            logDebug(decryptStr);
                            JSONObject jsonDecrypt = new JSONObject(decryptStr);
                            // totals is parsed with Integer.valueOf. When records already holds
                            // that many rows (for example 20 rows with totals 20), the end footer
                            // is shown, this response's data is ignored and page is not advanced.
                            String total =jsonDecrypt.getString("totals");
                            if (records.size() == Integer.valueOf(total)) {
                                listview.showLoadEnd();
                                listview.loadComplete();
                            } else {
                                JSONArray array = new JSONArray(jsonDecrypt.getString("data"));
                                logDebug(array.toString());
                                // isNull(0) is true for an empty array, which also shows the end
                                // footer; page still advances below.
                                if (!array.isNull(0)) {
                                    List<Record> list = new Gson().fromJson(array.toString(), new TypeToken<List<Record>>() {}.getType());
                                    // New rows go into pageRecords first. records is then cleared
                                    // and refilled from it, keeping every page in arrival order.
                                    pageRecords.addAll(list);
                                    records.clear();
                                    for (Record r : pageRecords) {
                                        // contains uses Record's equals. A row equal to one
                                        // already added still goes in, but with its dayTimeStr set
                                        // to an empty string first. Both branches add, so records
                                        // ends up the same size as pageRecords: 10 rows plus 10
                                        // more gives 20.
                                        if (records.contains(r)) {
                                            r.setDayTimeStr("");
                                            records.add(r);
                                        } else {
                                            records.add(r);
                                        }
                                    }
                                    logDebug("list=" + records.size());
                                } else {
                                    logDebug("显示加载到底的提示");
                                    //  显示加载到底的提示
                                    listview.showLoadEnd();
                                }
                                // Advanced after both non-empty and empty pages. The list's
                                // loading state is then ended and the adapter is notified, because
                                // records was changed in place rather than replaced.
                                page++;
                                listview.loadComplete();
                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            dismissLoading();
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
                // page is left unchanged on failure, so a later onLoadMore asks for the same page
                // again.
                listview.loadComplete();
            }
        });
    }
}
