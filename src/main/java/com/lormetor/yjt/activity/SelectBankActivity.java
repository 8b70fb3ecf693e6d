/*
 * Lets the user pick one bound bank card, then go on to payment details or to adding a new card.
 * initData reads the charge amount from the intent and loads the card list from the server into
 * the adapter, with the first card preselected. Item taps leave either one card or none selected,
 * tracked in selectedIndex. The pay button reads selectedIndex to pass that card's bind id, name
 * and logo, with the amount, to PayDetailActivity. The add-card button first fetches customer info
 * to prefill AddCardActivity, and an AddCardEvent on the event bus reloads the list.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.SelectBankAdapter;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Bank;
import com.lormetor.yjt.entity.CusInfo;
import com.lormetor.yjt.event.AddCardEvent;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.WrapContentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectBankActivity extends BaseActivity {
    @BindView(R.id.bankListContent)
    WrapContentListView mBankListContent;
    @BindView(R.id.GoPayAction)
    TextView mGoPayAction;
    private SelectBankAdapter bankAdapter;
    /**
     * Amount received under "charge_money"; it is never parsed here, only forwarded unchanged to
     * PayDetailActivity.
     */
    private String chargeMoney;
    /**
     * Starts as an empty list so initView can build the adapter before any network reply.
     * loadBankList later replaces the reference, so the new list must be handed to the adapter
     * again through setData.
     */
    private List<Bank> banks = new ArrayList<>();
    /**
     * Index into banks of the selected card, or -1 for none; the pay button refuses to continue at
     * -1.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    /**
     * Opts this screen in to the event bus so cardUpdate can receive AddCardEvent posts.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        bankAdapter = new SelectBankAdapter(context, banks);
        mBankListContent.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new SelectBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the selected card clears the selection; tapping another clears every
                // flag first so only one stays set. With three cards and card 0 selected, tapping
                // card 2 gives flags false/false/true and index 2, and tapping card 2 again gives
                // index -1.
                if (banks.get(position).isSelect()) {
                    //已经选中
                    banks.get(position).setSelect(false);
                    selectedIndex = -1;
                } else {
                    //未选中
                    for (int i = 0; i < banks.size(); i++) {
                        banks.get(i).setSelect(false);
                    }
                    banks.get(position).setSelect(true);
                    selectedIndex = position;
                }

                // Passes the same list back so the adapter redraws the changed selection marks.
                bankAdapter.setData(banks);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before loadBankList runs and kept for the pay intent.
        chargeMoney = getIntent().getStringExtra("charge_money");
        loadBankList();
    }

    /**
     * Sends an encrypted empty JSON request for the bound cards. The plain respCode is checked
     * before the payload is decrypted and parsed by Gson into a list of Bank.
     */
    private void loadBankList() {
        showLoading();
        ApiClient.getApiService().userBind(encryptRequest("{}")).enqueue
                (new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>
                            response) {
                        dismissLoading();
                        // Retrofit gives a null body for a non-success HTTP status, so this shows
                        // a toast and leaves the current list as it is.
                        if (response.body() == null) {
                            showToast("服务器连接失败");
                        } else {
                            try {
                                JSONObject jsonObject = new
                                        JSONObject(response.body().string());
                                // "000000" is the only code treated as success; any other code
                                // shows the server's respMsg instead.
                                if ("000000".equals(jsonObject.getString("respCode"))) {
                                    String result = decryptResponse(jsonObject.toString());
                                    LogUtils.log("122------" +
                                            result);
                                    logDebug(result);
                                    // Replaces the list reference; the adapter keeps showing the
                                    // old list until setData below.
                                    banks = new
                                            Gson().fromJson(result,
                                            new TypeToken<List<Bank>>() {
                                            }.getType());
                                    // Only a non-empty result reaches the adapter, and the first
                                    // card is preselected so pay works without a tap.
                                    if (banks.size() != 0) {
                                        banks.get(0).setSelect(true);
                                        selectedIndex = 0;
                                        bankAdapter.setData(banks);
                                    }
                                } else {
                                    showToast(jsonObject.getString("respMsg"));
                                    // On this code the session is also ended through logout,
                                    // carrying the server's message.
                                    if("999998".equals(jsonObject.getString("respCode"))){
                                        logout(jsonObject.getString("respMsg"));
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse or read errors are only printed; the spinner was already
                                // hidden at the start of onResponse.
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call,
                                          Throwable t) {
                        // A network failure only hides the spinner, with no message to the user.
                        dismissLoading();
                    }
                });
    }

    /**
     * One handler serves all three buttons and tells them apart by view id.
     */
    @OnClick({R.id.BackAction, R.id.GoPayAction, R.id.AddCardAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.GoPayAction:
                if (selectedIndex == -1) {
                    showToast("未选中银行卡");
                } else {
                    // selectedIndex is only ever set from a position in the current list, so this
                    // lookup reads the card the user last chose.
                    Bank bank = banks.get(selectedIndex);
                    String cardBindId = bank.getBindId();
                    String bankName=bank.getBankName();
                    String bankPic=bank.getLogoUrl();
                    Intent intent = new Intent(context, PayDetailActivity.class);
                    intent.putExtra("charge_money", chargeMoney);
                    intent.putExtra("card_bindid", cardBindId);
                    intent.putExtra("bank_name",bankName);
                    intent.putExtra("bank_pic",bankPic);
                    context.startActivity(intent);
                }
                break;
            case R.id.AddCardAction:
                addBankCard();
                break;
        }
    }

    /**
     * Fetches the customer's name and credential number so AddCardActivity opens prefilled. The
     * screen is started only on a success code; otherwise respMsg is shown as a toast.
     */
    private void addBankCard() {
        showLoading();
        ApiClient.getApiService().getCusInfo(encryptRequest("{}")).enqueue
                (new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                        } else {
                            try {
                                JSONObject jsonObject = new
                                        JSONObject(response.body().string());
                                if ("000000".equals(jsonObject.getString("respCode"))) {
                                    String result = decryptResponse(jsonObject.toString());
                                    CusInfo cusInfo = new Gson().fromJson(result, CusInfo.class);
                                    String name=cusInfo.getName();
                                    String idNum=cusInfo.getCredential();

                                    Intent intent = new Intent(context, AddCardActivity.class);
                                    intent.putExtra("name", name);
                                    intent.putExtra("idNum", idNum);
                                    context.startActivity(intent);
                                } else {
                                    showToast(jsonObject.getString("respMsg"));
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

    /**
     * Delivered on the main thread after a card is added elsewhere. The reload also resets the
     * selection to the first card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardUpdate(AddCardEvent cardEvent) {
        loadBankList();
    }
}
