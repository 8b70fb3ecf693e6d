/*
 * Shows a paged list of profit records for a date range in a RecyclerView. initData sets the end
 * date to today and calls loadRecords, which requests page 1 with type Y, decrypts the reply, and
 * replaces both the list and the adapter. The first successful load also installs the layout
 * manager and an endless-scroll listener, whose onLoadMore fetches later pages and appends them to
 * records. startTime, endTime and page are shared by both request paths. A range picked in
 * TimePickerActivity resets page to 2 and reloads from page 1, and the withdraw tab opens
 * WithdrawRecordActivity and finishes this screen.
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

public class ProfitRecordActivity extends BaseActivity {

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
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    /**
     * Guards initRecyclerView so the layout manager and scroll listener are added once, on the
     * first successful load. A later reload with a new range therefore does not add a second
     * listener, which would fire onLoadMore twice per scroll.
     */
    boolean firstLoad = true;
    private RecordAdapter recordAdapter;
    /**
     * Rows currently shown. loadRecords replaces this list with a new object, and the scroll
     * listener's onLoadMore appends to whatever list it holds at that moment.
     */
    private List<Record> records = new ArrayList<>();
    /**
     * Empty until the user picks a range, so the first request goes out with an empty startTime
     * and today as endTime.
     */
    private String startTime = "";
    private String endTime;
    /**
     * Next page for onLoadMore. It starts at 2 because loadRecords always fetches page 1, is reset
     * to 2 whenever a new range reloads page 1, and is advanced only after a success code on a
     * later page.
     */
    private int page = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        rlTitle1.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        // Today in the same yyyy-MM-dd form the request sends, used as the default end of the
        // range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        endTime = sdf.format(new Date());
        loadRecords();
    }

    private void loadRecords() {
        Map<String, String> paramMap = new HashMap<>();
        // Same four keys as in onLoadMore; only page differs, fixed at 1 here because this call
        // always restarts the list.
        paramMap.put("type","Y");
        paramMap.put("page","1");
        paramMap.put("startTime",startTime);
        paramMap.put("endTime",endTime);
        // The whole parameter object is serialized and passed through encryptRequest. That result is the
        // single argument of the request.
        JSONObject jsonObject = new JSONObject(paramMap);
        // The indicator shown here is dismissed on every outcome: null body, error code, a caught
        // parse exception via finally, or onFailure.
        showLoading();
        ApiClient.getApiService().profitRecord(encryptRequest(jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // In Retrofit a non-2xx response has a null body, so that case is reported
                        // as a failure to reach the server.
                        if (response.body() == null){
                            showToast("连接服务器失败");
                            dismissLoading();
                        }else {
                            try {
                                // The body stream can be read only once, so it is parsed here and
                                // this object, re-serialized, is what decryptResponse receives.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // "000000" is the only code treated as success, and only then is
                                // the response decrypted. Any other code shows respMsg, and
                                // "999998" is also passed to logout.
                                if ("000000".equals(jsonObject.getString("respCode"))) {
                                    String decryptStr = decryptResponse(jsonObject.toString());
                                    logDebug(decryptStr);
                                    JSONObject jsonDecrypt = new JSONObject(decryptStr);
                                    // data is read as a string and parsed again as an array, so it
                                    // must be a JSON array or its text. Otherwise a JSONException
                                    // is thrown and only its stack trace is printed.
                                    JSONArray array = new JSONArray(jsonDecrypt.getString("data"));
                                    logDebug(array.toString());
                                    // An empty page-1 result swaps the list for the rl_data_none
                                    // placeholder, and any rows hide the placeholder again. This
                                    // matters when a new range follows an empty one.
                                    if (array.toString().equals("[]")) {
                                        rlDataNone.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);
                                    }else {
                                        myRecyclerView.setVisibility(View.VISIBLE);
                                        rlDataNone.setVisibility(View.GONE);
                                    }
                                    // Gson maps each element of data to a Record; the previous
                                    // list object is dropped rather than cleared.
                                    records = new Gson().fromJson(array.toString(), new TypeToken<List<Record>>() {}.getType());
                                    if (firstLoad) {
                                        initRecyclerView();
                                        firstLoad = false;
                                    }
                                    // A new adapter over the new list is set after every page-1
                                    // load, including the first, where initRecyclerView has just
                                    // set one. The scroll listener reads the recordAdapter field,
                                    // so it always drives the adapter set here.
                                    recordAdapter = new RecordAdapter(records,"profit");
                                    myRecyclerView.setAdapter(recordAdapter);
                                    dismissLoading();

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
                                // finally also runs after the success and error branches, so
                                // dismissLoading can run twice. It is the only dismissal when a
                                // JSONException or IOException is caught.
                                dismissLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network or conversion failure only hides the indicator; the list on
                        // screen stays as it was.
                        dismissLoading();
                    }
                });
    }

    /**
     * Called once, from the first successful loadRecords. The listener's onLoadMore reads the
     * page, startTime and endTime fields when scrolling reaches the end, so a range chosen later
     * also applies to the pages fetched after it.
     */
    private void initRecyclerView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new RecordAdapter(records,"profit");
        myRecyclerView.setAdapter(recordAdapter);
        myRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //设置状态显示正在加载
                recordAdapter.setLoadState(recordAdapter.STATE_LOADING);
                logDebug("当前第"+page);

                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("type","Y");
                // page is sent as text: 2 on the first scroll after a load, then 3, 4 and so on as
                // page++ runs.
                paramMap.put("page",page+"");
                paramMap.put("startTime",startTime);
                paramMap.put("endTime",endTime);
                JSONObject jsonObject = new JSONObject(paramMap);
                Call<ResponseBody> call = ApiClient.getApiService().profitRecord(encryptRequest(jsonObject.toString()));
                Log.d(tag, call.request().url().toString());
                call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.body() == null){
                                    showToast("连接服务器失败");
                                    dismissLoading();
                                }else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        if ("000000".equals(jsonObject.getString("respCode"))) {
                                            String decryptStr = decryptResponse(jsonObject.toString());
                                            logDebug(decryptStr);
                                            JSONObject jsonDecrypt = new JSONObject(decryptStr);
                                            JSONArray array = new JSONArray(jsonDecrypt.getString("data"));
                                            logDebug(array.toString());
                                            // isNull(0) is true when the array has no element at
                                            // index 0. An empty page is therefore taken as the
                                            // end: the adapter shows its end state and no rows are
                                            // added.
                                            if (!array.isNull(0)) {
                                                List<Record> list = new Gson().fromJson(array.toString(), new TypeToken<List<Record>>() {}.getType());
                                                // New rows are appended in place to records, the
                                                // list the current adapter was created with, and the
                                                // loading footer state is then hidden.
                                                records.addAll(list);
                                                recordAdapter.setLoadState(recordAdapter.STATE_INVISIBLE);
                                                logDebug("list=" + records.size());
                                            } else {
                                                 logDebug("显示加载到底的提示");
                                                //  显示加载到底的提示
                                                recordAdapter.setLoadState(recordAdapter.STATE_END);
                                            }
                                            // Advanced on every success code, including an empty
                                            // page, so the next scroll asks for the page after it.
                                            page++;
                                            dismissLoading();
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
                                // On failure the footer state is hidden and page is left
                                // unchanged, so the next scroll asks for the same page again.
                                recordAdapter.setLoadState(recordAdapter.STATE_INVISIBLE);
                            }
                        });

            }
        });
    }


    /**
     * One handler serves the back arrow, the withdraw tab and the search icon.
     */
    @OnClick({R.id.iv_back,  R.id.tv_withdraw_title1, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_withdraw_title1:
                // Finishing after opening the withdraw list makes the two tabs replace each other
                // instead of stacking up.
                gotoActivity(WithdrawRecordActivity.class);
                finish();
                break;
            case R.id.iv_search:
                // Request code 1 is what onActivityResult matches in order to apply the chosen
                // range.
                startActivityForResult(new Intent(ProfitRecordActivity.this, TimePickerActivity.class), 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and resultCode is not checked, so any return from
        // TimePickerActivity triggers a reload.
        if (requestCode == 1) {
            // Reset before reloading so that the first scroll after the new page 1 asks for page
            // 2.
            page = 2;
            // A null or empty backCode means a range was picked, so both dates are taken from the
            // result. Otherwise the previous range is kept, and page 1 is still reloaded.
            if (TextUtils.isEmpty(data.getStringExtra("backCode"))) {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
            }
            loadRecords();
        }
    }

}
