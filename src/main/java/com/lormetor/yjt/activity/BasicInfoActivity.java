/*
 * Shows and edits the signed-in customer's basic profile. On start it fetches the profile with an
 * encrypted empty request, decrypts the reply into CusInfo and stores the customer level in shared
 * preferences. It then fills in the merchant short name, the masked name, ID number and phone, and
 * the invite code. The edit icon unlocks and clears the merchant-name field, the Save label sends
 * that name, and success locks the field again. Both requests read replies the same way: respCode
 * "000000" is success, any other code shows respMsg, and "999998" also logs the user out.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.CusInfo;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicInfoActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.RightTitleLabel)
    TextView mRightTitleLabel;
    @BindView(R.id.tv_jc1)
    TextView tvJc1;
    @BindView(R.id.tv_jc2)
    TextView tvJc2;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_sfz1)
    TextView tvSfz1;
    @BindView(R.id.tv_sfz2)
    TextView tvSfz2;
    @BindView(R.id.tv_phone1)
    TextView tvPhone1;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.tv_yqm1)
    TextView tvYqm1;
    @BindView(R.id.tv_yqm2)
    TextView tvYqm2;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_info;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        tvTitle.setText("基本信息");
        // The right-hand title label becomes the Save button, wired to submitMerchName through
        // onViewClicked.
        mRightTitleLabel.setVisibility(View.VISIBLE);
        mRightTitleLabel.setText("保存");
        requestPersonalInfo();
    }

    private void requestPersonalInfo() {
        showLoading();
        // The request body is the empty JSON object, passed through encryptRequest like every call
        // in this screen.
        ApiClient.getApiService()
                .getCusInfo(encryptRequest("{}"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit gives a null body for a non-success HTTP status. In that case
                        // the user sees a connection error and no field changes.
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                            dismissLoading();
                            return;
                        }
                        try {
                            JSONObject jo = new JSONObject(response.body().string());
                            if ("000000".equals(jo.getString("respCode"))) {
                                // The whole reply object, not one field of it, is handed to
                                // decryptResponse. Gson then maps the plain-text result onto
                                // CusInfo.
                                String content = decryptResponse(jo.toString());
                                CusInfo info = new Gson().fromJson(content, CusInfo.class);
                                String customerLevel = info.getCustomerLevel();
                                // Saved under the key "customerLevel" each time the profile loads,
                                // overwriting any earlier value.
                                SpUtils.put(context,"customerLevel",customerLevel);
                                tvJc2.setText(info.getMerch_name());
                                String name = info.getName();
                                // 姓名第二个字用 * 遮挡
                                tvName2.setText(FormatUtils.maskName(name));
                                tvSfz2.setText(FormatUtils.maskIdNumber(info.getCredential()));
                                tvPhone2.setText(FormatUtils.maskPhone(info.getPhone_num()));
                                tvYqm2.setText(info.getInviteCode());
                                dismissLoading();
                            } else {
                                dismissLoading();
                                showToast(jo.getString("respMsg"));
                                // On "999998" the message is both shown as a toast and passed to
                                // logout.
                                if ("999998".equals(jo.getString("respCode"))) {
                                    logout(jo.getString("respMsg"));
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

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.BackAction, R.id.RightTitleLabel, R.id.iv_edit, R.id.rl_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.RightTitleLabel:
                submitMerchName();
                break;
            case R.id.iv_edit:
                // Clearing the text makes the user type a new name. If it is left empty, Save
                // stops at the empty-name toast.
                tvJc2.setEnabled(true);
                tvJc2.setText("");
                break;
            case R.id.rl_invite:
                gotoActivity(InviteActivity.class);
                break;
        }
    }

    /**
     * Sends whatever tvJc2 currently shows, even if the edit icon was never tapped. An empty name
     * is refused before any request is made.
     */
    private void submitMerchName() {
        String merchName = tvJc2.getText().toString();
        if (TextUtils.isEmpty(merchName)) {
            showToast("请输入商户简称");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("merch_name", merchName);
        // Built from a map, so the body is, for example, {"merch_name":"Shop A"}, which is then
        // encrypted like the profile request.
        JSONObject jo = new JSONObject(params);
        ApiClient.getApiService()
                .updateCusInfo(encryptRequest(jo.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                            dismissLoading();
                            return;
                        }
                        try {
                            JSONObject jo = new JSONObject(response.body().string());
                            if ("000000".equals(jo.getString("respCode"))) {
                                showToast(jo.getString("respMsg"));
                                // The field is locked again only after success, so a failed save
                                // leaves it editable for another try.
                                tvJc2.setEnabled(false);
                                dismissLoading();
                            } else {
                                dismissLoading();
                                showToast(jo.getString("respMsg"));
                                if ("999998".equals(jo.getString("respCode"))) {
                                    logout(jo.getString("respMsg"));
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

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

}
