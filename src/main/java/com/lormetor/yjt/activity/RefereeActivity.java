/*
 * Shows who referred the user. It sets the page title and then fetches the referrer's name and
 * phone number, showing the name partly masked. The request carries the stored parent_cus_id,
 * encrypted through the base class's encryptRequest. The reply's outer JSON must carry respCode
 * "000000" before decryptResponse turns it into the payload. Any other code shows respMsg as a
 * toast, and code "999998" also calls logout. The loading indicator shown before the call is
 * dismissed on every path, including a null body, a failed call and parse errors.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefereeActivity extends BaseActivity {


    @BindView(R.id.ref1)
    TextView ref1;
    @BindView(R.id.ref2)
    TextView ref2;
    @BindView(R.id.refzh1)
    TextView refzh1;
    @BindView(R.id.refzh2)
    TextView refzh2;
    /**
     * Bound to the shared MidTitleLabel view and used as the page heading.
     */
    @BindView(R.id.MidTitleLabel)
    TextView title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_referee;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initTitle also starts the network load, so the data request begins as soon as initData
        // runs.
        initTitle();
    }

    private void initTitle() {
        title.setText("推荐人");
        loadRefereeInfo();
    }

    /**
     * Only BackAction is wired to this handler, so it simply closes the screen.
     */
    @OnClick({R.id.BackAction})
    public void onViewClicked(View view) {
        finish();
    }

    private void loadRefereeInfo() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("parent_cus_id",SpUtils.getString(this, "parent_cus_id"));
        // The body is a JSON object with the single key parent_cus_id. It is serialised to a
        // string before being encrypted.
        JSONObject object = new JSONObject(map);
        String params = object.toString();
        String encryptText = encryptRequest(params);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks on
        // the main thread, so the views can be updated directly.
        ApiClient.getApiService().showInvite(encryptText).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit returns a null body for a response that did not succeed, so only a
                // toast is shown.
                if (response.body() == null) {
                    showToast("网络异常");
                    dismissLoading();
                } else {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // Only the outer envelope is plain JSON; decryptResponse is given the
                        // whole envelope string to extract the payload.
                        if ("000000".equals(object.getString("respCode"))) {
                            String responseText = decryptResponse(object.toString());
                            JSONObject respObj = new JSONObject(responseText);
                            String inviteName = respObj.getString("inviteName");
                            // Mask the name, keeping only its first and (for longer names) last character
                            if(inviteName.length() == 2){
                                // For example, a two-character name "AB" is shown as "A*".
                                ref2.setText(inviteName.substring(0, 1)+"*");
                            }else if(inviteName.length() > 2){
                                // Only one asterisk is used whatever the length, so "ABCD" becomes
                                // "A*D".
                                ref2.setText(inviteName.substring(0, 1)+"*"+inviteName.substring(inviteName.length()-1));
                            }else{
                                // A name of one character, or an empty name, is shown unchanged.
                                ref2.setText(inviteName);
                            }
                            refzh2.setText(FormatUtils.formatPhone(respObj.getString("invitePhone")));
                            dismissLoading();
                        } else {
                            dismissLoading();
                            showToast(object.getString("respMsg"));
                            //登录失效
                            if ("999998".equals(object.getString("respCode"))) {
                                //重新登录
                                logout(object.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        // Parse and read errors are only logged; the finally block still clears
                        // the loading state, and the text views keep their earlier content.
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
                // A failed call clears the loading state without showing any message.
                dismissLoading();
            }
        });

    }
}
