/*
 * Shows a paged list of announcements grouped by day. Each page arrives as an encrypted JSON array
 * of Announce objects. Every Announce gives one date header row, followed by one row for each of
 * its DetailBeans. The adapter's methods and the item click handler map a flat list position onto
 * that layout by walking the same nested loop. Pages accumulate in announces; pull-to-refresh is
 * off, and load-more raises the page number before the request and lowers it again on failure.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Announce;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.smartRefresh.SmartRefreshLayout;
import com.lormetor.yjt.view.smartRefresh.api.RefreshLayout;
import com.lormetor.yjt.view.smartRefresh.listener.OnLoadMoreListener;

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

public class AnnounceActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.listview)
    ListView listview;
    private AnnounceAdapter adapter;
    /**
     * Every loaded page is appended here in order, and the list is never cleared, so positions
     * keep counting across pages.
     */
    private List<Announce> announces = new ArrayList<>();
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;
    @BindView(R.id.RefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The page number starts at 1. It is raised before each load-more request and lowered again
     * when that request fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce;
    }

    @Override
    protected void initView() {
        tvTitle.setText("公告列表");
        listview.setVerticalScrollBarEnabled(false);
        listview.setFastScrollEnabled(false);
        adapter = new AnnounceAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each group takes one index for its header, then one for each detail. With groups
                // of 2 and 1 details the rows are 0 header, 1, 2, 3 header, 4, so position 4 opens
                // the first detail of the second group. Header positions match no detail, so
                // tapping a header does nothing.
                int index = 0;
                for (int i = 0; i < announces.size(); i++) {
                    List<Announce.DetailBean> detail = announces.get(i).getDetail();
                    index++;
                    for (int j = 0; j < detail.size(); j++) {
                        if (position == index) {
                            Intent intent = new Intent(AnnounceActivity.this, AnnounceDetailsActivity.class);
                            // Intent.putExtra only takes a DetailBean that is Serializable or
                            // Parcelable.
                            intent.putExtra("content", detail.get(j));
                            startActivity(intent);
                        }
                        index++;
                    }
                }
            }
        });
        //取消下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The field is raised before the request; the callback sets it back to this value
                // minus one if the request fails.
                page++;
                loadAnnounces(page);
                // The load-more indicator closes at once, without waiting for the response; the
                // loading dialog covers the wait.
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadAnnounces(page);
    }

    /**
     * The parameter shadows the field, so the callbacks reset the field through
     * AnnounceActivity.this.page, computed from the page number that was requested.
     */
    private void loadAnnounces(final int page) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", String.valueOf(page));
        final JSONObject jsonObject = new JSONObject(map);
        ApiClient.getApiService().announceList(encryptRequest(jsonObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.body() == null) {
                    showToast("连接服务器失败");
                } else {
                    try {
                        dismissLoading();
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        if ("000000".equals(jsonObject.getString("respCode"))) {
                            // The whole response object is passed to decryptResponse, and its
                            // result is parsed as a JSON array of announcements.
                            String result = decryptResponse(jsonObject.toString());
                            LogUtils.log(result);
                            JSONArray jsonArray = new JSONArray(result);
                            // An empty page marks the end only when items already exist. An empty
                            // first page skips this step and shows the empty view instead.
                            if (jsonArray.toString().equals("[]") && announces.size() != 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            List<Announce> list = new Gson().fromJson(jsonArray.toString(),
                                    new com.google.gson.reflect.TypeToken<List<Announce>>() {
                                    }.getType());
                            // New items are appended, not replaced, so earlier pages stay in the
                            // list.
                            announces.addAll(list);
                            adapter.notifyDataSetChanged();

                            if (announces.size() == 0) {
                                rlDataNone.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            } else {
                                listview.setVisibility(View.VISIBLE);
                                rlDataNone.setVisibility(View.GONE);
                            }
                        } else {
                            // Rolls back the raise from load-more. If page 3 fails, the field
                            // returns to 2 and the next load-more asks for page 3 again.
                            AnnounceActivity.this.page = page - 1;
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
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                // A network failure rolls the page back in the same way.
                AnnounceActivity.this.page = page - 1;
            }
        });
    }

    @OnClick(R.id.BackAction)
    public void onViewClicked() {
        finish();
    }


    private class AnnounceAdapter extends BaseAdapter {
        private ViewHolder holder;

        /**
         * Row count is one per group plus one per detail, so groups with 2 and 1 details give 2 +
         * 3 = 5 rows.
         */
        @Override
        public int getCount() {
            int count = announces.size();
            for (int i = 0; i < announces.size(); i++) {
                List<Announce.DetailBean> detail = announces.get(i).getDetail();
                count += detail.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return announces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two layouts mean ListView recycles header rows and content rows separately, so a reused
         * convertView always matches the requested type.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        // Type 0 is a date header row, type 1 is an announcement row below it
        @Override
        public int getItemViewType(int position) {
            // Walks the same indices as the click handler: a header index gives 0 and a detail
            // index gives 1. A position past the end stays 0.
            int type = 0;
            int index = 0;
            for (int i = 0; i < announces.size(); i++) {
                List<Announce.DetailBean> detail = announces.get(i).getDetail();
                if (position == index) {
                    type = 0;
                    break;
                }
                index++;
                for (int j = 0; j < detail.size(); j++) {
                    if (position == index) {
                        type = 1;
                    }
                    index++;
                }
            }
            return type;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Because recycled views keep their type, the holder taken from a tag always has the
            // fields this type needs.
            if (convertView == null) {
                holder = new ViewHolder();
                switch (viewType) {
                    case 0:
                        convertView = inflater.inflate(R.layout.item_announce_title, null);
                        holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                        break;

                    case 1:
                        convertView = inflater.inflate(R.layout.item_announce_content, null);
                        holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                        holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                        holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Fills only the row whose index and type both match the position; all other groups
            // are passed over.
            int index = 0;
            for (int i = 0; i < announces.size(); i++) {
                Announce announce = announces.get(i);
                List<Announce.DetailBean> detail = announce.getDetail();
                if (position == index && viewType == 0) {
                    holder.dateView.setText(announce.getDayTime());
                }
                index++;
                for (int j = 0; j < detail.size(); j++) {
                    if (position == index && viewType == 1) {
                        holder.titleView.setText(detail.get(j).getTitle());
                        holder.timeView.setText(detail.get(j).getCreateTime());
                        // Content is stored as HTML and is rendered as styled text.
                        holder.contentView.setText(Html.fromHtml(detail.get(j).getContent()));
                    }
                    index++;
                }
            }
            return convertView;
        }

    }

    private class ViewHolder {
        /**
         * Header rows set only dateView; content rows set the other three.
         */
        private TextView dateView;
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;
    }
}
