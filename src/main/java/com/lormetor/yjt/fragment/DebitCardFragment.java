/*
 * Lists the user's bound debit cards in a ListView with an add-card footer, and lets the user
 * unbind a card or start adding one. initViews sets up the adapter and footer before initData
 * loads the cards. loadDebitCards runs again after a successful unbind and whenever an
 * AddCardEvent arrives over EventBus. The add-card button first fetches the user's real-name
 * details and passes the name and credential number to AddCardActivity. Requests are encrypted and
 * responses decrypted through the host activity, and "000000" marks success.
 */
package com.lormetor.yjt.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.activity.AddCardActivity;
import com.lormetor.yjt.adapter.TradingCardAdapter;
import com.lormetor.yjt.base.BaseFragment;
import com.lormetor.yjt.entity.Bank;
import com.lormetor.yjt.entity.CusInfo;
import com.lormetor.yjt.event.AddCardEvent;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.alertview.AlertView;
import com.lormetor.yjt.view.alertview.AlertItemListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitCardFragment extends BaseFragment {
    @BindView(R.id.lv_debit)
    ListView mLvDebit;

    /**
     * Replaced on each load; the unbind dialog reads the card id from this field at the tapped
     * position, so it must match what the adapter shows.
     */
    private List<Bank> bankList = new ArrayList<>();
    /**
     * Created once in initViews; later loads pass new data in through setData instead of
     * rebuilding it.
     */
    private TradingCardAdapter tradingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_debit_card;
    }

    @Override
    protected void initViews(View view) {
        // Starts with the empty list; rows appear only after loadDebitCards succeeds.
        tradingAdapter = new TradingCardAdapter(context, bankList);
        //添加加一个自定义布局作为footer
        View addcardFooter = View.inflate(context, R.layout.add_card_foot, null);
        // The footer's image acts as the add-card button and starts the real-name lookup.
        ImageView addCardButton = (ImageView) addcardFooter.findViewById(R.id.AddCardAction);
        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddCard();
            }
        });
        //给ListView添加footer
        mLvDebit.addFooterView(addcardFooter);
        // The footer is added before setAdapter because older Android versions accept a ListView
        // footer only before an adapter is set.
        mLvDebit.setAdapter(tradingAdapter);

        tradingAdapter.setOnItemClickListener(new TradingCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AlertView alertView = new AlertView("提示", "是否确认解绑该银行卡？", "取消",
                        new String[]{"确定"}, null, context,
                        AlertView.Style.Alert, new AlertItemListener() {
                    @Override
                    public void onItemClick(Object o, int buttonPosition) {
                        if (buttonPosition == 0) {
                            // position is the tapped card row and buttonPosition the dialog
                            // button; 0 is "确定", which unbinds that card's id.
                            unbindCard(bankList.get(position).getId());
                        }
                    }
                });
                alertView.show();
            }
        });
    }

    @Override
    protected void initData() {
        loadDebitCards();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts this fragment into EventBus; cardUpdate receives AddCardEvent only while it is
        // registered.
        return true;
    }

    //获取实名信息后跳转到添加银行卡
    private void startAddCard() {
        // A loading indicator covers the lookup and is dismissed on every outcome.
        showLoading();
        ApiClient.getApiService().getCusInfo(activity.encryptRequest("{}")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                dismissLoading();
                if (response.body() == null) {
                    showToast("连接服务器失败");
                } else {
                    try {
                        JSONObject jObja = new JSONObject(response.body().string());
                        if ("000000".equals(jObja.getString("respCode"))) {
                            String certResult = jObja.toString();
                            certResult = activity.decryptResponse(certResult);
                            //获取用户的实名信息
                            CusInfo cusInfo = new Gson().fromJson(certResult, CusInfo.class);
                            String name = cusInfo.getName();
                            String credential = cusInfo.getCredential();

                            Intent intent = new Intent(context, AddCardActivity.class);
                            // The extras use the keys "name" and "idNum"; any reader must use the
                            // same keys.
                            intent.putExtra("name", name);
                            intent.putExtra("idNum", credential);
                            context.startActivity(intent);
                        } else {
                            // On failure only the message is shown; unlike the card loads, this
                            // request does not check "999998".
                            showToast(jObja.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, failure or an exception, so the indicator is cleared
                        // even if parsing throws.
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                dismissLoading();
            }
        });
    }

    //获取已经绑定的银行卡
    private void loadDebitCards() {
        // Shows loading until the response or failure callback dismisses it.
        showLoading();
        ApiClient.getApiService().userBind(activity.encryptRequest("{}")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                dismissLoading();
                if (response.body() == null) {
                    showToast("服务器连接失败");
                } else {
                    try {
                        JSONObject jObja = new JSONObject(response.body().string());
                        if ("000000".equals(jObja.getString("respCode"))) {
                            String cardResult = jObja.toString();
                            cardResult = activity.decryptResponse(cardResult);
                            LogUtils.log("11111--------" + cardResult);
                            logDebug(cardResult);
                            // The decrypted text is parsed directly as a JSON array of Bank.
                            bankList = new Gson().fromJson(cardResult, new TypeToken<List<Bank>>() {
                            }.getType());
                            // Hands the new list to the existing adapter, which keeps the footer
                            // and click listener.
                            tradingAdapter.setData(bankList);
                        } else {
                            showToast(jObja.getString("respMsg"));
                            // "999998" ends the session through the host activity after the
                            // message is shown.
                            if ("999998".equals(jObja.getString("respCode"))) {
                                activity.logout(jObja.getString("respMsg"));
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
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * 解绑银行卡
     *
     * @param bind_id 需要解绑的卡
     */
    private void unbindCard(final String bind_id) {
        // The request body is {"bindId": id}, for example {"bindId":"12"} for a card whose id is
        // "12".
        HashMap<String, String> params = new HashMap<>();
        params.put("bindId", bind_id);

        JSONObject jsonBody = new JSONObject(params);

        ApiClient.getApiService().updateBind(activity.encryptRequest(jsonBody.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("服务器数据异常");
                    dismissLoading();
                } else {
                    try {
                        JSONObject jObja = new JSONObject(response.body().string());
                        logDebug(jObja.toString());
                        if ("000000".equals(jObja.getString("respCode"))) {
                            dismissLoading();
                            // Reloads the list after a successful unbind so the removed card
                            // disappears.
                            loadDebitCards();
                            showToast("解绑成功");
                        } else {
                            dismissLoading();
                            // A rejected unbind shows the server message and leaves the list
                            // unchanged.
                            showToast(jObja.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * 接收刷新数据的要求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardUpdate(AddCardEvent event) {
        // Fired on the main thread whenever another screen posts AddCardEvent, so a newly added
        // card shows up without reopening the fragment.
        loadDebitCards();
    }
}
