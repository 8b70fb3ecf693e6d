/*
 * Shows a paged list of profit detail rows, dated from an open start up to today. initViews sets
 * the date range, page 1 and an adapter over profitItems, and initData requests the first page.
 * Each pull-up increments pageIndex and requests the next page. A request encodes the parameters
 * as JSON, which the host activity encrypts. A successful reply is decrypted, and the detail
 * entries of every record are appended to profitItems. A failed request moves pageIndex back one
 * step.
 */
package com.lormetor.yjt.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.ProfitListAdapter;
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

public class ProfitListFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;

    /**
     * Formatted as yyyy-MM-dd. The empty startDate is sent as an empty startTime parameter.
     */
    private String endDate;
    private String startDate;
    /**
     * Starts at 1. It is advanced before each load-more request and moved back when that request
     * fails.
     */
    private int pageIndex;
    /**
     * The same list is handed to the adapter. Rows are only ever appended to it, never removed.
     */
    private List<ProfitListItemEntity> profitItems;
    private ProfitListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit;
    }

    @Override
    protected void initViews(View view) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        endDate = dateFormat.format(new Date());
        startDate = "";
        pageIndex = 1;
        profitItems = new ArrayList<ProfitListItemEntity>();
        adapter = new ProfitListAdapter(context, profitItems);
        mListView.setAdapter(adapter);
        // Pull-down refresh and automatic loading are off, so new pages load only when the user
        // pulls up.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            loadProfitPage(pageIndex);
            // The load-more indicator closes as soon as the request is queued. Rows are added
            // later in the callback.
            mRefreshLayout.finishLoadMore();
        });
    }

    @Override
    protected void initData() {
        loadProfitPage(pageIndex);
    }

    //加载收益列表数据
    private void loadProfitPage(int pageIndex) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "Y");
        paramMap.put("page", String.valueOf(pageIndex));
        paramMap.put("startTime", startDate);
        paramMap.put("endTime", endDate);
        JSONObject jsonObject = new JSONObject(paramMap);
        // Every path below dismisses the loading view: the early return, the finally block and
        // onFailure.
        showLoading();
        ApiClient.getApiService()
                .profitRecord(activity.encryptRequest(jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Here pageIndex stays advanced, unlike the failure path.
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                            dismissLoading();
                            return;
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response.body().string());
                            // Only respCode "000000" is parsed. Any other code leaves the list
                            // unchanged, shows no message and lets the next pull ask for this page again.
                            if ("000000".equals(jsonObj.getString("respCode"))) {
                                // The whole reply is passed for decryption. The plaintext holds
                                // the record array as a string under "data".
                                String originStr = activity.decryptResponse(jsonObj.toString());
                                LogUtils.print(originStr);
                                JSONObject dataObject = new JSONObject(originStr);
                                // The array is parsed from a string and turned back into text so
                                // Gson can map it to entity objects.
                                JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                Gson gson = new Gson();
                                List<ProfitRecordEntity> recordDataList = gson.fromJson(dataArray.toString(),
                                        new TypeToken<List<ProfitRecordEntity>>() {
                                        }.getType());
                                // Each record's detail list is flattened into the rows. For
                                // example, two records with 3 and 4 details add 7 rows.
                                if (recordDataList.size() != 0) {
                                    rlDataNone.setVisibility(View.GONE);
                                    for (int i = 0; i < recordDataList.size(); i++) {
                                        ProfitRecordEntity recordEntity = recordDataList.get(i);
                                        List<ProfitListItemEntity> detailList = recordEntity.detail;
                                        profitItems.addAll(detailList);
                                    }
                                    adapter.setData(profitItems);
                                } else {
                                    // An empty page after earlier rows ends paging with a
                                    // no-more-data footer. An empty first page shows the
                                    // empty-state view instead.
                                    if (profitItems.size() != 0) {
                                        rlDataNone.setVisibility(View.GONE);
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        rlDataNone.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                ProfitListFragment.this.pageIndex = pageIndex - 1;
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        } finally {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // A network failure shows no message. It only moves pageIndex back.
                        dismissLoading();
                        ProfitListFragment.this.pageIndex = pageIndex - 1;
                    }
                });
    }

}
