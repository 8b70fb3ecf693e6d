/*
 * Settings screen: it shows the installed version name, and its buttons open password change,
 * check for an update, show an about dialog, or log out after confirmation. The update check
 * compares the version code stored in preferences under new_app_version_id with the installed
 * code. On confirm it starts UpdateService with the stored download URL. Logging out calls the
 * server's logout endpoint, then the base logout on any reply that has a body, passing the server
 * message only when the code is not "000000".
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.service.UpdateService;
import com.lormetor.yjt.utils.AppUtil;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.alertview.AlertView;
import com.lormetor.yjt.view.alertview.AlertItemListener;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.VersionNameLabel)
    TextView mVersionNameLabel;
    /**
     * Fixed text set in initData and shown only by the about dialog.
     */
    private String appDescription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The label is filled as soon as the screen loads, so it always shows the installed
        // version.
        mVersionNameLabel.setText(AppUtil.getVersionName(context));
        appDescription = "有金堂是由示例网络集团（中国人民银行第三方支付牌照：Z0000000000000）开发运营的“智能手机POS”系统，主打银联快捷无卡支付。" +
                " 无需硬件设备，持有一部智能手机完成注册下载、实名认证，绑定一张收款储蓄卡，就可以通过银联快捷/微信/支付宝等支付方式进行收付款。" +
                "安全，简单，易用。";
    }

    @OnClick({R.id.BackAction, R.id.ToChangePswAction, R.id.CheckUpdateAction,
            R.id.AboutYJTAction, R.id.ExitAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.ToChangePswAction:
                startActivity(new Intent(context, ChangePwdActivity.class));
                break;
            case R.id.CheckUpdateAction:
                // All three values are read from preferences written elsewhere. versionId must
                // hold a decimal integer, or Integer.valueOf throws NumberFormatException.
                String versionId = SpUtils.getString(context, "new_app_version_id");
                String versionName = SpUtils.getString(context, "new_app_version_name");
                final String appUrl = SpUtils.getString(context, "new_app_url");
                int newVersionCode = Integer.valueOf(versionId);
                int versionCode = AppUtil.getVersionCode(context);
                // Only a strictly newer stored code offers an upgrade. For example, stored 12 with
                // installed 12 shows the up-to-date toast, while stored 13 opens the dialog.
                if (newVersionCode <= versionCode) {
                    showToast("已是有金堂最新版本");
                } else {
                    new AlertView("提示", "是否升级到最新版本" + versionName +
                            "？", "取消", new String[]{"确定"},
                            null, context, AlertView.Style.Alert, new AlertItemListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            logDebug("position=" + position);
                            // The code treats position 0, the single entry in the button array, as
                            // the confirm choice.
                            if (position == 0) {
                                //升级
                                Intent intent = new Intent(context,
                                        UpdateService.class);
                                // appUrl is final so this inner listener can use it; the service
                                // receives it under "path".
                                intent.putExtra("path", appUrl);
                                context.startService(intent);
                            }
                        }
                    }).show();
                }
                break;
            case R.id.AboutYJTAction:
                // No cancel text and no listener are given, so the dialog only displays the text.
                new AlertView("关于我们", appDescription, null, new String[]{"确定"},
                        null, context, AlertView.Style.Alert, null).show();
                break;
            case R.id.ExitAction:
                new AlertView("提示", "是否确定退出登录？", "取消", new String[]{"确定"},
                        null, context, AlertView.Style.Alert, new AlertItemListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        logDebug("position=" + position);
                        if (position == 0) {
                            //退出
                            requestLogout();
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * Sends an encrypted empty JSON logout request. Every reply with a body ends in a local
     * logout, including parse failures, so the user is signed out even when the server answer
     * cannot be read.
     */
    private void requestLogout() {
        ApiClient.getApiService().loginOut(encryptRequest("{}")).enqueue
                (new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                        } else {
                            try {
                                JSONObject jsonObject = new
                                        JSONObject(response.body().string());
                                if ("000000".equals(jsonObject.getString("respCode"))) {
                                    // An empty message on success, and the server's respMsg
                                    // otherwise.
                                    logout("");
                                } else {
                                    logout(jsonObject.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                logout("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                logout("");
                            }
                        }
                    }

                    // A network failure does nothing, so the session stays as it was and no
                    // message is shown.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }
}
