/*
 * Runs the customer-service screen: it sets the title and, when the phone row or the chat row is
 * tapped, shows an AlertView with one action button. On the phone dialog that button opens the
 * dialer with a number filled in. On the chat dialog it launches a chat deep link, but only if
 * isAppInstalled finds the chat app's package; otherwise it shows a toast. getLayoutId, initData
 * and initView are BaseActivity hooks, and onViewClicked receives clicks for three ids through the
 * view binding.
 */
package com.lormetor.yjt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.view.alertview.AlertItemListener;
import com.lormetor.yjt.view.alertview.AlertView;

public class CustomServiceActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Sets the shared title-bar label to this screen's name.
        mTvTitle.setText("客服");

    }

    @OnClick({R.id.BackAction, R.id.rl_phone_service, R.id.rl_qq_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.rl_phone_service:
                AlertView phoneAlertView = new AlertView("客服电话", "TEL：4000000000", "取消"
                        , new String[]{"呼叫"}
                        , null, context, AlertView.Style.Alert, new AlertItemListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        logDebug("position=" + position);
                        // Position 0 is the single entry in the others array (the call button);
                        // any other position does nothing here.
                        if (position == 0) {
                            // ACTION_DIAL only opens the dialer with the number prefilled, so the
                            // user still places the call and no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + "4000000000"));
                            startActivity(intent);
                        }
                    }
                });
                phoneAlertView.show();
                break;
            case R.id.rl_qq_service:
                AlertView qqAlertView = new AlertView("客服QQ", "QQ：4000000000", "取消"
                        , new String[]{"进入对话"}
                        , null, context, AlertView.Style.Alert, new AlertItemListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        logDebug("position=" + position);
                        if (position == 0) {
                            // Starting the deep-link intent with no app to handle it could throw
                            // ActivityNotFoundException, so the package check comes first.
                            if (isAppInstalled(context, "com.tencent.mobileqq")) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "mqqwpa://im/chat?chat_type=crm&uin=100000000&version=1&src_type=web&web_src=http:://wpa.b.qq.com")));
                            } else {
                                showToast("您的手机未安装QQ");
                            }
                        }
                    }
                });
                qqAlertView.show();
                break;
        }
    }

    /**
     * 判断是否安装了指定应用
     *
     * @param context      上下文对象
     * @param appPackageName 应用程序包名
     * @return 是否安装
     */
    public boolean isAppInstalled(Context context, String appPackageName) {
        ApplicationInfo applicationInfo;

        // Null or empty package names return false without asking the package manager.
        if (appPackageName == null || "".equals(appPackageName))
            return false;

        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package; the catch
            // turns that into null, which the check below reports as false.
            applicationInfo = context.getPackageManager().getApplicationInfo(appPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);

        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        if (applicationInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
