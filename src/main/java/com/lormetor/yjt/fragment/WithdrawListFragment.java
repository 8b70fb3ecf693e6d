/*
 * Shows a paged list of profit record detail items in a ListView, fetching one page per request
 * from the profitRecord endpoint. initViews sets up the date range, the page counter, the shared
 * item list and the adapter, and wires the manual load-more gesture; initData then requests page
 * 1. Each response is parsed into ProfitRecordEntity groups. Their detail lists are flattened and
 * appended to profitItems, so the list grows across pages and the adapter is handed the same
 * accumulated list each time. An empty page either marks the end of data or, when nothing has
 * loaded yet, shows the empty-state layout.
 */
package com.lormetor.yjt.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.WithdrawListAdapter;
import com.lormetor.yjt.base.BaseFragment;
import com.lormetor.yjt.entity.ProfitListItemEntity;
import com.lormetor.yjt.entity.ProfitRecordEntity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.smartRefresh.api.RefreshLayout;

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

public class WithdrawListFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;

    /**
     * Accumulates detail items from every page loaded so far; it is the same list given to the
     * adapter at construction and passed again to setData.
     */
    private List<ProfitListItemEntity> profitItems ;
    private WithdrawListAdapter adapter;
    /**
     * 1-based number of the last requested page, incremented before each load-more request.
     */
    private int page;
    /**
     * Request date bounds; startTime stays empty and endTime is set to the current day when the
     * views are initialised.
     */
    private String startTime, endTime;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_list;
    }

    @Override
    protected void initViews(View view) {
        // Formats the current date with the device's default locale and time zone into yyyy-MM-dd
        // form.
        endTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        startTime = "";
        page = 1;
        profitItems = new ArrayList<>();
        adapter = new WithdrawListAdapter(context,profitItems);
        mListView.setAdapter(adapter);
        // Pull-to-refresh and automatic load-more are both off, so new pages arrive only through
        // the user's load-more gesture handled below.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The counter advances before the request, so the first load-more after the initial
            // page fetches page 2.
            page++;
            loadPage(page);
            // The load-more indicator is closed as soon as the request is enqueued; the response
            // itself is handled later in the callback.
            mRefreshLayout.finishLoadMore();
        });
    }

    @Override
    protected void initData() {
               // Requests page 1 as set in initViews, which must already have run so that the
               // list, adapter and dates exist.
               loadPage(page);
    }
    /**
     * Builds the request parameters, shows the loading indicator and enqueues the call; the result
     * is applied to the views in the callback.
     */
    private void loadPage(int page){
        //请求数据
        Map<String, String> params = new HashMap<>();
        params.put("type", "X");
        params.put("page", String.valueOf(page));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Each of the four entries becomes a string-valued JSON member, so page 2 is sent as "2"
        // rather than as a number.
        JSONObject jsonObject = new JSONObject(params);
        showLoading();
        // The params JSON goes through activity.encryptRequest and is sent as the single web_api
        // form field.
        ApiClient.getApiService().profitRecord(activity.encryptRequest(jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit fills body() only for successful HTTP codes, so this branch
                        // covers error statuses too. Loading is dismissed here because the finally
                        // block below belongs to the other branch.
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                            dismissLoading();
                        } else {
                            try {
                                JSONObject json = new JSONObject(response.body().string());
                                // Only the success code is acted on; any other respCode leaves the
                                // list unchanged, and finally then just hides the loading
                                // indicator.
                                if ("000000".equals(json.getString("respCode"))) {
                                    // The whole response JSON, not a single field of it, is handed
                                    // to decryptResponse; its result must be JSON with a data
                                    // member holding an array.
                                    String data = activity.decryptResponse(json.toString());
                                    LogUtils.log(data);
                                    JSONObject jsData = new JSONObject(data);
                                    // getString followed by a re-parse accepts data either as a
                                    // nested JSON array or as a string that contains array JSON.
                                    JSONArray jsonArray = new JSONArray(jsData.getString("data"));
                                    List<ProfitRecordEntity> profitRecords = new Gson().fromJson(jsonArray.toString(),
                                            new TypeToken<List<ProfitRecordEntity>>() {
                                            }.getType());
                                    // Each record contributes all of its detail items in order,
                                    // e.g. two records with 3 and 2 details append 5 rows.
                                    if (profitRecords.size()!=0){
                                        rlDataNone.setVisibility(View.GONE);
                                        for (int i=0;i<profitRecords.size();i++){
                                            List<ProfitListItemEntity> profitListItemEntities = profitRecords.get(i).detail;
                                            profitItems.addAll(profitListItemEntities);
                                        }
                                        adapter.setData(profitItems);
                                    }else {
                                        // An empty page after earlier data switches load-more to
                                        // its no-more-data state; an empty first page shows the
                                        // empty-state layout instead.
                                        if (profitItems.size()!=0){
                                            rlDataNone.setVisibility(View.GONE);
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }else {
                                            rlDataNone.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }finally {
                                // Runs for success, non-success codes and parse errors alike, so
                                // the loading indicator is always hidden on this branch.
                                dismissLoading();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures only hide the loading indicator: no toast
                        // is shown and profitItems stays as it was.
                        dismissLoading();
                    }
                });
    }
}
