/*
 * Startup screen: it goes fullscreen, stores the device IP address in preferences, and asks for
 * storage, camera and phone-state permissions. Once they are granted it waits one second and
 * routes through a main-thread Handler: to the guide while the first_pref flag isFirstIn is still
 * at its default true, otherwise home. Home then picks MainActivity or LoginActivity from the
 * stored isLogin flag. Refusing a permission shows a dialog that cannot be dismissed and either
 * opens the app's system settings and exits, or asks again. Each onResume also makes sure a folder
 * and an icon image exist on external storage.
 */
package com.lormetor.yjt.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.tbruyelle.permissions.RxPermissions;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.base.AppManager;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.WebUtil;
import com.lormetor.yjt.utils.DirectoryUtil;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.ImageUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Read once in init; this screen never writes it, so it stays true until something else stores
     * false.
     */
    boolean isFirstIn;
    private RxPermissions rxPermissions;
    private AlertDialog permissionDialog;
    private OkHttpClient httpClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reuses the shared client from ApiClient for the IP lookup.
        httpClient = ApiClient.getHttpClient();
        init();
    }

    private void init() {
        rxPermissions = new RxPermissions(this);
        // Built once and reused, so the isShowing check below can stop a second copy from stacking
        // on repeated refusals.
        permissionDialog = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("请开启相关权限，以正常使用有金堂功能")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + SpUtils.getContext().getPackageName());
                    intent.setData(uri);
                    // The new-task flag lets the settings screen start from the context SpUtils
                    // holds, which need not be an activity; the app is then exited.
                    SpUtils.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    AppManager.getInstance().exitApp();
                })
                .setNegativeButton("取消", (dialog, which) -> requestPermissions())
                .setCancelable(false).create();
        // 读取SharedPreferences中需要的数据
        SharedPreferences preferences = getSharedPreferences("first_pref",
                MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        // 获取公网IP并保存，失败时改用本机IP
        Request request = new Request.Builder()
                .url(System.getProperty("yjt.ipUrl", "https://api.ipify.org"))
                .build();
        // Queries a public IP lookup service whose URL can be overridden through the yjt.ipUrl
        // system property. Both callbacks run off the main thread and store to the same
        // "ipAddress" key; on failure the local address from WebUtil is stored instead.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String ipAddress = WebUtil.getIpAddress(context);
                SpUtils.putString(context, "ipAddress", ipAddress);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body text is stored as the address, without checking the HTTP status.
                String ipAddress = response.body().string();
                LogUtils.log(ipAddress);
                SpUtils.putString(context, "ipAddress", ipAddress);
            }
        });
        requestPermissions();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // RxPermissions emits a single true only when all four permissions are granted, and false
        // if any is refused.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) {
                if (isFirstIn) {
                    // The one-second delay keeps the splash visible before navigation.
                    handler.sendEmptyMessageDelayed(GO_GUIDE, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(GO_HOME, 1000);
                }
                LogUtils.log("权限授予完成");
            } else {
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        prepareFiles();
    }

    /**
     * Message codes for the handler; they only need to differ from each other.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can start
     * activities.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Finishing afterwards removes the splash from the back stack, so Back does not return here.
     */
    private void goHome() {
        boolean isLogin = SpUtils.getBoolean(this,"isLogin");
        Intent intent = new Intent();
        if (isLogin) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }


    /**
     * Runs on every resume: it ensures the folder exists, and writes the icon file only when it is
     * missing. The bitmap is decoded each time, even if the file already exists.
     */
    private void prepareFiles() {
        DirectoryUtil.createDirectory(SpUtils.getSdCardPath() + "/lormetor/yjt");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.setting_version);
        File iconFile = new File(SpUtils.getSdCardPath() + "/lormetor/yjt/",
                "yjt_icon.png");
        if (!iconFile.exists()) {
            ImageUtils.saveBitmap(bitmap, iconFile);
        }
    }

    /**
     * Uses the base gotoActivity helper, then finishes like goHome.
     */
    private void goGuide() {
        gotoActivity(GuideActivity.class);
        finish();
    }
}
