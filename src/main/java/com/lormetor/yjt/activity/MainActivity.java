/*
 * Main screen with two bottom tabs, Home and Mine, each backed by a fragment that is created once
 * and afterwards hidden or shown. On start it queries certification status when online, asks the
 * server for the latest app version and selects the Home tab. The version reply updates several
 * SpUtils preference keys and may open an UpdateDialog. The charge area opens MoneyCollectActivity
 * only for certified users, and two back presses within two seconds end the process.
 */
package com.lormetor.yjt.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.AppManager;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.AppEntity;
import com.lormetor.yjt.entity.BaseProtocol;
import com.lormetor.yjt.fragment.HomeFragment;
import com.lormetor.yjt.fragment.MineFragment;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.AppUtil;
import com.lormetor.yjt.utils.GsonUtil;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.UpdateDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    @BindView(R.id.TabHomeImg)
    ImageView mTabHomeImg;
    @BindView(R.id.TabHomeLabel)
    TextView mTabHomeLabel;
    @BindView(R.id.TabMineImg)
    ImageView mTabMineImg;
    @BindView(R.id.TabMineLabel)
    TextView mTabMineLabel;

    /**
     * Each fragment is created on the first switchTab to its position and then kept, so a tab
     * keeps its state between switches.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    public FragmentManager fragmentManager;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (SpUtils.isNetworkConnected(this)) {
            LogUtils.log(SpUtils.getString(this, "certificationStatus"));
            // Only the certification query depends on connectivity; the version request and the
            // first tab switch run either way.
            queryCertificationStatus();
        } else {
            showToast("请检查网络是否连接");
        }
        requestAppVersion();
        switchTab(0);
    }


    /**
     * 请求最新版本信息
     */
    private void requestAppVersion() {
        // The installed version code is sent as a string together with appType "1", and the JSON
        // body goes through encryptRequest before the call.
        HashMap hashMap = new HashMap();
        hashMap.put("versionId", String.valueOf(AppUtil.getVersionCode(context)));
        hashMap.put("appType", "1");
        JSONObject jsonObject = new JSONObject(hashMap);
        LogUtils.log("请求参数=" + jsonObject.toString());
        Call<ResponseBody> appVersion = ApiClient.getApiService().getSoftVersion(encryptRequest(jsonObject.toString()));

        LogUtils.log(tag, appVersion.request().url().toString());

        appVersion.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit gives for non-2xx replies, shows a
                // connection-failure toast and stops here.
                if (response.body() == null) {
                    showToast("服务器连接失败");
                    LogUtils.log("服务器连接失败");
                    return;
                }
                String versionJson = SpUtils.readStream(response.body().byteStream());

                // The raw text is read once and used twice: first as plain JSON to read respCode,
                // then through decryptResponse to build AppEntity.
                BaseProtocol baseProtocol = GsonUtil.GsonToBean(versionJson, BaseProtocol.class);

                if ("000000".equals(baseProtocol.respCode)) {

                    AppEntity appEntity = GsonUtil.GsonToBean(decryptResponse(versionJson), AppEntity.class);

                    // new_app_version_id holds the last version the server announced. An empty
                    // value or a higher server number resets is_cancel_update. Example: a stored
                    // "12" with server "13" resets it, while server "12" again keeps an earlier
                    // cancel.
                    String version_id = SpUtils.getString(context, "new_app_version_id");

                    //首次记录版本或出现新版本时，重置用户取消更新的标记
                    if (version_id.isEmpty() || Integer.valueOf(appEntity.versionId) > Integer.valueOf(version_id)) {
                        SpUtils.put(context, "is_cancel_update", false);
                    }

                    //存放最新的版本名称
                    SpUtils.put(context, "new_app_version_name", appEntity.softVersion);

                    SpUtils.put(context, "new_app_version_id", appEntity.versionId);

                    SpUtils.put(context, "new_app_url", appEntity.downLoadUrl);


                    Boolean is_cancel_update = SpUtils.getBoolean(context, "is_cancel_update");

                    // The dialog needs a server versionId above the installed code and a different
                    // version name. Example: installed 12 "1.2" against server 13 "1.3" qualifies.
                    // The dialog then opens if isUpgrade is "1", even after a cancel, or if the
                    // user has not cancelled.
                    LogUtils.logJson(GsonUtil.GsonString(appEntity));
                    //做版本判定
                    if (Integer.valueOf(appEntity.versionId) > AppUtil.getVersionCode(context)
                            && !AppUtil.getVersionName(context).equals(appEntity.softVersion)) {
                        if ("1".equals(appEntity.isUpgrade) || !is_cancel_update) {
                            final UpdateDialog dialog = new UpdateDialog(MainActivity.this, appEntity.fileSize, appEntity.isUpgrade, appEntity.functionInfo, appEntity.downLoadUrl);
                            DialogInterface.OnKeyListener androidkeyListener = new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // The first back press (repeat count 0) dismisses the dialog
                                    // and calls AppManager.finishAll. Returning false leaves the
                                    // key unconsumed.
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                        dialog.dismiss();
                                        AppManager.getInstance().finishAll();

                                    }
                                    return false;
                                }
                            };
                            dialog.setOnKeyListener(androidkeyListener);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();

                        }
                    }
                } else {
                    LogUtils.log(baseProtocol.respMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures only show a toast and log; stored version data is left
                // unchanged.
                showToast("网络请求失败");
                LogUtils.log("网络请求失败");
            }
        });
    }


    /**
     * Each call starts a fresh transaction. Both tabs are reset to gray and every existing
     * fragment is hidden; then the chosen tab is highlighted and its fragment is added the first
     * time or shown afterwards. A position other than 0 or 1 commits with both tabs gray and all
     * fragments hidden.
     */
    public void switchTab(int position) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 页面切换
        resetTabIcons();
        hideFragments(transaction);
        switch (position) {
            case 0:
                mTabHomeImg.setImageResource(R.drawable.home_tab_open);
                mTabHomeLabel.setTextColor(getResources().getColor(R.color.yjt_text_red));

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }

                break;
            case 1:
                mTabMineImg.setImageResource(R.drawable.mine_tab_open);
                mTabMineLabel.setTextColor(getResources().getColor(R.color.yjt_text_red));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;

        }

        transaction.commit();
    }

    private void resetTabIcons() {

        //字体颜色重置
        mTabHomeImg.setImageResource(R.drawable.home_tab_close);
        mTabHomeLabel.setTextColor(getResources().getColor(R.color.home_tab_gray));
        //我的
        mTabMineImg.setImageResource(R.drawable.mine_tab_close);
        mTabMineLabel.setTextColor(getResources().getColor(R.color.home_tab_gray));

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * All three tab-bar areas share this handler and are told apart by view id. The charge area
     * requires certificationStatus "1" in preferences; otherwise showCertificationAlert is called.
     */
    @OnClick({R.id.ToChargeAction, R.id.ToHomeAction, R.id.ToMineAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ToChargeAction:
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    gotoActivity(MoneyCollectActivity.class);
                } else {
                    showCertificationAlert();
                }
                break;
            case R.id.ToHomeAction:
                switchTab(0);
                break;
            case R.id.ToMineAction:
                switchTab(1);
                break;
        }
    }

    //两秒内连按两次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms shows the hint and stores that time. A press at 11500 ms is
        // 1500 ms later, within 2000, so the activity finishes and the process exits; a press at
        // 12500 ms instead would only show the hint again. Back is consumed either way, and other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                //结束进程，而不只是结束activity的运行
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
