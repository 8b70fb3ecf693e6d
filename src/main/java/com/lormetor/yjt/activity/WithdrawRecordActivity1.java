/*
 * Shows a paged list of withdrawal records for a date range in a LoadListView, filled from the
 * encrypted profitRecord service. initData sets the end date to today and calls requestFirstPage,
 * which fetches page 1, replaces both record lists and sets a new RecordAdapter2. onLoadMore then
 * fetches one page after another, appending to pageRecords and rebuilding records from it. The
 * search icon opens TimePickerActivity, and its result resets paging and requests page 1 again
 * with the chosen range. Both requests share the startTime, endTime and page fields, and a
 * respCode of "999998" in either reply logs the user out.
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
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.LoadListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawRecordActivity1 extends BaseActivity implements LoadListView.OnLoadMoreListener {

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
    @BindView(R.id.listview)
    LoadListView listview;
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;


    private RecordAdapter2 adapter;
    /**
     * Stays true until the first successful page-1 reply, so initListView runs once and the
     * load-more listener is registered only once.
     */
    boolean firstLoad = true;
    /**
     * The list the adapter shows; after each load-more it is rebuilt from pageRecords.
     */
    private List<Record> records = new ArrayList<>();
    /**
     * Every record received since the last page-1 reply, in arrival order; it is parsed separately
     * from records so the two lists hold separate objects.
     */
    private List<Record> pageRecords = new ArrayList<>();
    /**
     * Starts empty, so the first request sends an empty start date; endTime is filled in by
     * initData.
     */
    private String startTime = "";
    private String endTime;
    /**
     * Next page number for onLoadMore; it starts at 2 because requestFirstPage always asks for
     * page 1, and it is set back to 2 whenever a date range comes back from the picker.
     */
    private int page = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_record1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        rlTitle2.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        // The end date defaults to today in yyyy-MM-dd form, which is the form sent in every
        // request.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前时间
        endTime = df.format(new Date());
        requestFirstPage();

    }

    private void requestFirstPage() {
        // The loading indicator is dismissed in both callbacks, including on failure.
        showLoading();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("type", "X");
        maps.put("page", "1");
        maps.put("startTime", startTime);
        maps.put("endTime", endTime);
        // The map becomes a JSON object whose string is encrypted before sending; the reply is
        // checked and decrypted below.
        JSONObject jsonObject = new JSONObject(maps);
        ApiClient.getApiService().profitRecord(encryptRequest(jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                // A null body shows a toast and leaves the current list as it is.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("000000".equals(json.getString("respCode"))) {//请求成功
                        // decryptResponse takes the whole reply JSON and yields a JSON string
                        // whose "data" field holds the record array.
                        String data = decryptResponse(json.toString());
                        logDebug(data);
                        JSONObject dataObject = new JSONObject(data);
                        JSONArray jsonArray = new JSONArray(dataObject.getString("data"));
                        logDebug(jsonArray.toString());
                        // An empty array shows the empty-state layout instead of the list; parsing
                        // still goes on, so both lists become empty.
                        if (jsonArray.toString().equals("[]")) {
                            rlDataNone.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            rlDataNone.setVisibility(View.GONE);
                        }
                        // Both lists are parsed from the same array, so they start equal but
                        // independent; load-more appends to pageRecords only.
                        records = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Record>>() {
                        }.getType());
                        pageRecords = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Record>>() {
                        }.getType());
                        if (firstLoad) {
                            initListView();
                            firstLoad = false;
                        }
                        // A new adapter is set on every page-1 reply because records now refers to
                        // a new list.
                        adapter = new RecordAdapter2(records, "withdraw");
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(json.getString("respMsg"));
                        if ("999998".equals(json.getString("respCode"))) {
                            //前台返回退出登录
                            logout(json.getString("respMsg"));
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

    /**
     * Besides setting an adapter, this registers the activity as the list's load-more listener,
     * which the adapters set later in requestFirstPage rely on.
     */
    private void initListView() {
        adapter = new RecordAdapter2(records, "withdraw");
        listview.setAdapter(adapter);
        listview.setInterface(this);
    }


    /**
     * The profit title opens the profit record screen and closes this one; search opens the date
     * picker with request code 2, handled in onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.tv_profit_title2, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_profit_title2:
                gotoActivity(ProfitRecordActivity1.class);
                finish();
                break;
            case R.id.iv_search:
                startActivityForResult(new Intent(this, TimePickerActivity.class), 2);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2:
                page = 2;
                // An empty or missing backCode means the picker returned dates; otherwise the old
                // range is kept, but page is still reset and page 1 is fetched again.
                if (TextUtils.isEmpty(intent.getStringExtra("backCode"))) {
                    startTime = intent.getStringExtra("startTime");
                    endTime = intent.getStringExtra("endTime");
                }
                requestFirstPage();
        }
    }

    /**
     * Sends the current page with the same type and range as page 1; for example, after page 1 and
     * two successful load-mores, page is 4.
     */
    @Override
    public void onLoadMore() {
        logDebug("当前第" + page);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "X");
        map.put("page", page + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        JSONObject json = new JSONObject(map);
        Call<ResponseBody> call = ApiClient.getApiService().profitRecord(encryptRequest(json.toString()));
        Log.d(tag, call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if ("000000".equals(object.getString("respCode"))) {
                        String data = decryptResponse(object.toString());
                        LogUtils.log(data);
                        JSONObject dataObject = new JSONObject(data);
                        String total = dataObject.getString("totals");
                        // If records already holds as many entries as the server's "totals", the
                        // end marker shows and page is not advanced, so a later load-more asks for
                        // the same page.
                        if (records.size() == Integer.valueOf(total)) {
                            listview.showLoadEnd();
                            listview.loadComplete();
                        } else {
                            JSONArray jsonArray = new JSONArray(dataObject.getString("data"));
                            LogUtils.log(jsonArray.toString());
                            // isNull(0) is also true for an empty array, so an empty page shows
                            // the end marker; page is still advanced below.
                            if (!jsonArray.isNull(0)) {//记录不为空
                                pageRecords.addAll(new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Record>>() {
                                }.getType()));
                                // records is emptied and refilled in place rather than reassigned,
                                // so the adapter set earlier keeps the same list object.
                                records.clear();

                                for (Record r : pageRecords) {
                                    // contains relies on Record's equality; a record equal to one
                                    // already added has its day-time string cleared before it is
                                    // appended, so the entry stays but without that text.
                                    if (records.contains(r)) {
                                        r.setDayTimeStr("");
                                        records.add(r);
                                    } else {
                                        records.add(r);
                                    }
                                }
                                logDebug("list=" + records.size());
                            } else {//记录为空
                                logDebug("显示加载到底的提示");
                                listview.showLoadEnd();
                            }
                            page++;
                            adapter.notifyDataSetChanged();
                            dismissLoading();
                            listview.loadComplete();
                        }
                    } else {
                        showToast(object.getString("respMsg"));
                        if ("999998".equals(object.getString("respCode"))) {
                            //前台返回退出登录
                            logout(object.getString("respMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Dismisses loading again even when parsing throws.
                    dismissLoading();
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
            }
        });
    }
}
