/*
 * Fetches the user's settlement card list when the fragment loads its data, and shows it in a
 * vertical list, or an empty-state layout when the decrypted result is "[]". initData sends the
 * encrypted request. The callback checks the response code, decrypts the payload through the host
 * activity, parses it into bankList, and then calls setupRecyclerView to build an adapter over
 * that list. Tapping a card asks for confirmation, and the confirm button opens the
 * certification-to-bank screen. The code "999998" makes the host activity log the user out.
 */
package com.lormetor.yjt.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lormetor.yjt.R;
import com.lormetor.yjt.activity.Certification2bankActivity;
import com.lormetor.yjt.adapter.BankCardAdapter;
import com.lormetor.yjt.base.BaseFragment;
import com.lormetor.yjt.entity.Bank;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.view.alertview.AlertView;
import com.lormetor.yjt.view.alertview.AlertItemListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditCardFragment extends BaseFragment {

    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    /**
     * Empty-state layout, made visible only when the server returns no cards.
     */
    @BindView(R.id.rl_data_none)
    RelativeLayout rlDataNone;
    /**
     * Replaced as a whole on each successful load; the adapter is built from it afterwards, so the
     * assignment must come before setupRecyclerView.
     */
    private List<Bank> bankList = new ArrayList<>();
    private BankCardAdapter bankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit_card;
    }

    @Override
    protected void initData() {
        loadBankList();
    }

    //获取绑定的信用卡
    private void loadBankList() {
        // No keys are added, so the body that gets encrypted is "{}".
        HashMap<String, String> params = new HashMap<>();

        JSONObject jsonBody = new JSONObject(params);

        // The plain JSON is encrypted by the host activity before sending; on Android, Retrofit
        // delivers this callback on the main thread, so the views can be touched directly.
        ApiClient.getApiService().userSettle(activity.encryptRequest(jsonBody.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A null body, such as from a non-2xx response, shows a connection-failure toast
                // and leaves the list unchanged.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                } else {
                    try {
                        LogUtils.log("--------" + response.code());
                        // The body stream can be read only once, so its text is parsed a single
                        // time into jObja.
                        JSONObject jObja = new JSONObject(response.body().string());
                        LogUtils.log("--------" + response);
                        // "000000" is the success code; only then is the payload decrypted and
                        // parsed.
                        if ("000000".equals(jObja.getString("respCode"))) {
                            String bankResult = jObja.toString();
                            bankResult = activity.decryptResponse(bankResult);
                            logDebug(bankResult);
                            // A single card object is wrapped in brackets so Gson reads it as a
                            // one-element list; a list, such as "[]", is read as it is.
                            bankList = new Gson().fromJson(bankResult.startsWith("[") ? bankResult : "[" + bankResult + "]", new TypeToken<List<Bank>>() {
                            }.getType());
                            // Only the exact text "[]" counts as empty; a single wrapped object
                            // gives a one-element list and hides the empty view.
                            if (bankResult.equals("[]")){
                                rlDataNone.setVisibility(View.VISIBLE);
                            }else {
                                rlDataNone.setVisibility(View.GONE);
                            }
                            // Runs on every successful load and builds a new adapter over the
                            // freshly parsed bankList.
                            setupRecyclerView();

                        } else {
                            // On any other code the server message is shown; "999998" also ends
                            // the session.
                            showToast(jObja.getString("respMsg"));
                            if ("999998".equals(jObja.getString("respCode"))) {
                                activity.logout(jObja.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        // A read or parse failure is only printed, so the previous list stays on
                        // screen.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Creates a new vertical layout manager and adapter on each call; the "credit" argument
     * selects the adapter's mode for this card type.
     */
    private void setupRecyclerView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bankAdapter = new BankCardAdapter(context, bankList, "credit");
        myRecyclerView.setAdapter(bankAdapter);

        bankAdapter.setOnItemClickListener(new BankCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Confirmation dialog with "取消" as the cancel button and a single "确定" button.
                AlertView alertView = new AlertView("提示", "是否确认更换结算银行卡？", "取消",
                        new String[]{"确定"}, null, context,
                        AlertView.Style.Alert, new AlertItemListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        logDebug("position=" + position);
                        // The inner position shadows the tapped card's position and is the dialog
                        // button index, so 0 means "确定"; the tapped card itself is not passed on.
                        if (position == 0) {
                            gotoActivity(Certification2bankActivity.class);
                        }
                    }
                });
                alertView.show();
            }
        });
    }
}
