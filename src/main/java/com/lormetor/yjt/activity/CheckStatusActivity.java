/*
 * Shows the user's real-name certification status and lets them restart or change certification.
 * initData requests the user's credential records, decrypts the reply, masks the name, ID and bank
 * numbers for display, and caches several values in SpUtils. The certification status then picks
 * which of the pending, success and failure panels is visible. The click handler forwards the
 * cached identity data to Certification1Activity both as intent extras and as SpUtils entries, so
 * onViewClicked depends on the request having filled these fields first.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 审核状态
 */
public class CheckStatusActivity extends BaseActivity {
    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.ll_succee)
    LinearLayout llSuccee;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    /**
     * Set in initData to the most recently initialized instance of this activity.
     */
    private static CheckStatusActivity instance =null;
    @BindView(R.id.ll_list_info)
    LinearLayout llListInfo;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * The fields from here to backPhotoId are filled from the status response and are passed on
     * unchanged by onViewClicked; before the response arrives they are null.
     */
    private String name;
    private String identityNumber;
    private String validStart;//证件有效期起始日期
    private String validEnd;//证件有效期结束日期
    private String identityPhotoUrl;//地址
    private String identityPhotoId;//id值
    private String backPhotoUrl;
    private String backPhotoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_status;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is set and the request sent on every initData call, so each creation of the
        // screen reloads the status from the server.
        instance = this;
        setupTitle();
        requestCertificationStatus();

    }


    private void setupTitle() {
        tvTitle.setText("审核状态");
    }

    /**
     * Sends one request for all credential types, then updates the views and SpUtils on the main
     * thread from the Retrofit callback.
     */
    private void requestCertificationStatus() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The comma-separated list asks for types 1, 2 and 3, the same three credentialType values
        // the loop below handles.
        map.put("type", "1,2,3");
        JSONObject jsonObjectMap = new JSONObject(map);
        // The request body is encrypted by encryptRequest; the reply is decrypted only after its
        // respCode shows success.
        ApiClient.getApiService().getCusInfoList(encryptRequest(jsonObjectMap.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                // The loading indicator is already dismissed above, so this early return leaves no
                // spinner behind.
                if (response.body() == null) {
                    showToast("网络异常");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only respCode "000000" counts as success; the decrypted body is expected to
                    // be a JSON array of credential records.
                    if ("000000".equals(jsonObject.getString("respCode"))) {
                        String decryptBody = decryptResponse(jsonObject.toString());
                        JSONArray jsonArray = new JSONArray(decryptBody);
                        // A record count of 0 or 2 stores isSubmit as false; any other count
                        // stores true, for example 1 or 3 records.
                        if (jsonArray.length() ==0 || jsonArray.length()==2) {
                            LogUtils.log("没有提交过实名");
                            SpUtils.put(context, "isSubmit", false);
                        } else {
                            LogUtils.log("已经提交过实名");
                            SpUtils.put(context, "isSubmit", true);

                        }

                      // With an empty array, getJSONObject(0) throws a JSONException, which the
                      // catch below only prints, so the panels keep their layout visibility.
                      name = jsonArray.getJSONObject(0).getString("name");
                        // The cached name is written only when non-empty, so an empty name leaves
                        // any earlier stored value in place.
                        if (!name.isEmpty()){
                            SpUtils.put(context,"name",name);
                        }
                        tvName.setText(FormatUtils.maskName(name));
                        // The status shown for the whole screen comes from the first record only.
                        String status = jsonArray.getJSONObject(0).getString("status");//认证状态
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String credentialType = jsonArray.getJSONObject(i).getString("credentialType");
                            String credentialCode = jsonArray.getJSONObject(i).getString("credential");
                            String photoUrl = jsonArray.getJSONObject(i).getString("photoUrl");
                            String photoId = jsonArray.getJSONObject(i).getString("photoId");
                            // remark is optional; if several records carry one, the last record's
                            // remark is the one displayed.
                            if (jsonArray.getJSONObject(i).has("remark")){
                                String remark =  jsonArray.getJSONObject(i).getString("remark");
                                tv_remark.setText(remark);
                            }


                            // Types other than "1", "2" and "3" are read but ignored. Type "1"
                            // supplies the identity number and the first photo pair, type "2" the
                            // second photo pair and the validity dates, and type "3" the bank
                            // values cached in SpUtils.
                            if ("1".equals(credentialType)) {
                                identityNumber = credentialCode;
                                tvIdentity.setText(FormatUtils.maskNumber(credentialCode));
                                identityPhotoUrl = photoUrl;
                                identityPhotoId = photoId;
                            } else if ("2".equals(credentialType)) {
                                backPhotoUrl = photoUrl;
                                backPhotoId = photoId;
                                validStart = jsonArray.getJSONObject(i).getString("validStart");
                                validEnd = jsonArray.getJSONObject(i).getString("validEnd");
                            } else if ("3".equals(credentialType)) {
                                tvBank.setText(FormatUtils.maskNumber(credentialCode));
                                SpUtils.put(CheckStatusActivity.this, "bankUrl", photoUrl);
                                SpUtils.put(CheckStatusActivity.this, "bankId", photoId);
                                SpUtils.put(CheckStatusActivity.this, "bankNo", credentialCode);
                                SpUtils.put(CheckStatusActivity.this, "bankPhone", jsonArray.getJSONObject(i).getString("settleCardPhone"));
                            }
                        }
                        LogUtils.log(status);
                        // The raw status string is cached so other screens can read it without a
                        // new request.
                        SpUtils.put(CheckStatusActivity.this, "certificationStatus", status);
                        llListInfo.setVisibility(View.VISIBLE);
                        // Each branch sets all six status views, so the result does not depend on
                        // their earlier visibility. "0" and "1" are matched exactly; any other
                        // value, including an unexpected one, shows the failure panel.
                        if ("0".equals(status)) {//状态（待审核/待认证）
                            llSuccee.setVisibility(View.GONE);
                            llFailure.setVisibility(View.GONE);
                            tvChange.setVisibility(View.GONE);
                            tvAgain.setVisibility(View.GONE);
                            llCheck.setVisibility(View.VISIBLE);
                            tvIndex.setVisibility(View.VISIBLE);
                        } else if ("1".equals(status)) {//已认证
                            llCheck.setVisibility(View.GONE);
                            tvIndex.setVisibility(View.GONE);
                            llFailure.setVisibility(View.GONE);
                            tvAgain.setVisibility(View.GONE);
                            llSuccee.setVisibility(View.VISIBLE);
                            tvChange.setVisibility(View.VISIBLE);
                        } else {//认证失败
                            llCheck.setVisibility(View.GONE);
                            tvIndex.setVisibility(View.GONE);
                            llSuccee.setVisibility(View.GONE);
                            tvChange.setVisibility(View.GONE);
                            llFailure.setVisibility(View.VISIBLE);
                            tvAgain.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(jsonObject.getString("respMsg"));
                        String respCode = jsonObject.getString("respCode");
                        // respCode "999998" also triggers logout with the server's message, after
                        // the toast has been shown.
                        if ("999998".equals(respCode)) {
                            logout(jsonObject.getString("respMsg"));
                        }
                    }
                } catch (JSONException e) {
                    // Parse and read errors are only printed; the user sees no message.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only hides the loading indicator and leaves the panels as
                // laid out.
                dismissLoading();
            }
        });

    }

    @OnClick({ R.id.tv_index, R.id.tv_again,R.id.tv_change, R.id.BackAction})
    public void onViewClicked(View view) {
        // The intent is built for every click but started only for tv_change and tv_again.
        Intent intent = new Intent(CheckStatusActivity.this, Certification1Activity.class);
        switch (view.getId()) {
            case R.id.tv_change:
                // The same identity values go both into SpUtils under the ocr keys and into intent
                // extras. changeFlag is 1 here and 2 for tv_again, the only difference between the
                // two paths.
                SpUtils.put(this, "ocrName", name);
                SpUtils.put(this, "ocrSFZno", identityNumber);
                SpUtils.put(this, "ocrStartDate", validStart);
                SpUtils.put(this, "ocrEndDate", validEnd);
                intent.putExtra("changeFlag", 1);
                intent.putExtra("sfzUrlZ", identityPhotoUrl);
                intent.putExtra("sfzIdZ", identityPhotoId);
                intent.putExtra("sfzUrlF", backPhotoUrl);
                intent.putExtra("sfzIdF", backPhotoId);
                intent.putExtra("sfzName", name);
                intent.putExtra("sfzNum", identityNumber);
                intent.putExtra("validStart", validStart);
                intent.putExtra("validEnd", validEnd);
                startActivity(intent);
                break;
            case R.id.tv_index:
                gotoMainActivity();
                break;
            case R.id.tv_again:
                SpUtils.put(this, "ocrName", name);
                SpUtils.put(this, "ocrSFZno", identityNumber);
                SpUtils.put(this, "ocrStartDate", validStart);
                SpUtils.put(this, "ocrEndDate", validEnd);
                intent.putExtra("changeFlag", 2);
                intent.putExtra("sfzUrlZ", identityPhotoUrl);
                intent.putExtra("sfzIdZ", identityPhotoId);
                intent.putExtra("sfzUrlF", backPhotoUrl);
                intent.putExtra("sfzIdF", backPhotoId);
                intent.putExtra("sfzName", name);
                intent.putExtra("sfzNum", identityNumber);
                intent.putExtra("validStart", validStart);
                intent.putExtra("validEnd", validEnd);
                startActivity(intent);
                break;
            case R.id.BackAction:
                finish();
                break;
        }
    }
}
