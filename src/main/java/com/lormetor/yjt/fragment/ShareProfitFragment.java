/*
 * Shows the user's profit totals and leads to the detail and withdrawal screens. initData sets the
 * header and calls loadProfitData, which posts an encrypted empty request to sumProfit. A
 * successful reply is decrypted into current, today, yesterday and total profit. The same load
 * runs again whenever the fragment is shown after being hidden and whenever a RefreshEvent arrives
 * on EventBus. nowProfit keeps the raw current amount between the load and the withdraw click.
 */
package com.lormetor.yjt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.activity.ProfitRecordActivity1;
import com.lormetor.yjt.activity.ReflectProfitActivity;
import com.lormetor.yjt.base.BaseFragment;
import com.lormetor.yjt.event.RefreshEvent;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function:分润收益
 */
public class ShareProfitFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView    ivBack;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.tv_earning)
    TextView     tvEarning;
    @BindView(R.id.tv_withdraw)
    TextView     tvWithdraw;
    @BindView(R.id.tv_total)
    TextView     tvTotal;
    @BindView(R.id.tv_yester_profit)
    TextView     tvYesterProfit;
    @BindView(R.id.tv_today_profit)
    TextView     tvTodayProfit;
    @BindView(R.id.tv_now_profit)
    TextView     tvNowProfit;

    /**
     * Holds the raw string from the last successful load and is passed unformatted to the
     * withdrawal screen. It is null until a load succeeds.
     */
    private String nowProfit;   //当前收益

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_profit;
    }

    @Override
    protected void initData() {
        initHeader();
        loadProfitData();
    }

    /**
     * Opts this fragment in to EventBus, so WithdrawUpdate can receive RefreshEvent.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 设置header
     */
    private void initHeader() {
        tvTitle.setText("我的分润");
        // The earning text is the entry to the profit detail screen.
        tvEarning.setVisibility(View.VISIBLE);
    }

    /**
     * 加载分润收益数据
     */
    private void loadProfitData() {
        showLoading();
        ApiClient.getApiService()
                .sumProfit(activity.encryptRequest("{}"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Called here and again in finally, so the loading view is gone on every
                        // response path.
                        dismissLoading();
                        // Only HTTP 200 is parsed. Any other status shows a generic server error.
                        if (response.code() == 200) {
                            if (response.body() == null) {
                                showToast("连接服务器失败");
                                return;
                            }
                            try {
                                JSONObject jsonObj = new JSONObject(response.body().string());
                                LogUtils.print(jsonObj.toString());
                                // The response code is checked on the reply as received, before
                                // decryption.
                                if ("000000".equals(jsonObj.getString("respCode"))) {
                                    String originStr = activity.decryptResponse(jsonObj.toString());
                                    JSONObject dataObj = new JSONObject(originStr);
                                    nowProfit = dataObj.getString("nowProfit");
                                    // Only the current amount gets a currency suffix, and the
                                    // total gets a leading plus sign.
                                    tvNowProfit.setText(FormatUtils.formatMoney(nowProfit) + "元");
                                    tvTodayProfit.setText(FormatUtils.formatMoney(dataObj.getString("todayProfit")));
                                    tvYesterProfit.setText(FormatUtils.formatMoney(dataObj.getString("yesterProfit")));
                                    tvTotal.setText("+" + FormatUtils.formatMoney(dataObj.getString("allProfit")));
                                    // The amount is read as an integer. For example, "0" hides the
                                    // withdraw button and "1250" shows it.
                                    if(!nowProfit.isEmpty()&&(Integer.parseInt(nowProfit)!=0)){
                                        tvWithdraw.setVisibility(View.VISIBLE);
                                    }else {
                                        tvWithdraw.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Any other code shows the server's message. Code "999998"
                                    // also logs the user out with that message.
                                    showToast(jsonObj.getString("respMsg"));
                                    if ("999998".equals(jsonObj.getString("respCode"))) {
                                        activity.logout(jsonObj.getString("respMsg"));
                                    }
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            } finally {
                                dismissLoading();
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // The throwable's text goes to the host activity's handler.
                        activity.handleError(throwable.toString());
                        dismissLoading();
                    }
                });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { //不隐藏时
            loadProfitData();
        }
    }

    /**
     * 刷新页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WithdrawUpdate(RefreshEvent event) {
            // Any posted RefreshEvent reloads the totals on the main thread.
            loadProfitData();
    }

    /**
     * iv_back is bound here but has no case below, so clicking it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_earning, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_earning:   //收益详情
                gotoActivity(ProfitRecordActivity1.class);
                break;
            case R.id.tv_withdraw:  //收益提现
                // The raw amount is passed. It is null if no load has succeeded yet.
                Intent intent = new Intent(context, ReflectProfitActivity.class);
                intent.putExtra("nowProfit",nowProfit);
                startActivity(intent);
                break;
        }
    }
}
