/*
 * Downloads an APK from the URL in the start intent and hands it to the system installer.
 * onStartCommand queues the download on the shared OkHttp client and returns at once. The callback
 * runs on an OkHttp worker thread, writes the body to update.apk, opens the install screen and
 * stops the service. A failure only logs and stops.
 */
package com.lormetor.yjt.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 下载新版本APK（extra "path"为下载地址）到应用外部文件目录，下载完成后打开安装界面
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start writes to this same file, so a later download replaces an earlier one.
        final File apk = new File(getExternalFilesDir(null), "update.apk");
        Request request = new Request.Builder().url(intent.getStringExtra("path")).build();
        ApiClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("下载失败：" + e);
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the sink even when writing fails; the IOException then
                // propagates and no install screen opens.
                try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                    sink.writeAll(response.body().source());
                }
                // Android 7.0起须用FileProvider（authority为"包名.fileprovider"）提供content://地址
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileprovider", apk)
                        : Uri.fromFile(apk);
                // A Service has no task of its own, so NEW_TASK is needed to start an activity.
                // GRANT_READ_URI_PERMISSION lets the installer read the content URI.
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                stopSelf();
            }
        });
        // The service is not recreated after being killed, so onStartCommand never receives a
        // redelivered null intent.
        return START_NOT_STICKY;
    }
}
