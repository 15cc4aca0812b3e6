/*
 * Started service that downloads the file at the "path" extra on a background thread. It writes
 * the file into a fixed folder on external storage, named after the URL's last path segment. Back
 * on the main thread it either opens the package installer for the file or shows a failure toast.
 * Each start runs its own thread and stops only its own start ID.
 */
package com.drataza.rta.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.biz.bizandroidframe.until.ToastUntil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本: 在子线程把 "path" 指向的文件下载到 hamibus 目录, 完成后打开安装, 然后结束服务
 */
public class DownService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or missing extra leaves path null; new URL then throws, download returns
        // null and the failure toast is shown.
        final String path = intent == null ? null : intent.getStringExtra("path");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = download(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) {
                            install(file);
                        } else {
                            ToastUntil.show("下载失败,请稍后重试");
                        }
                        // stopSelf(startId) ends the service only if this was the latest start, so
                        // an overlapping download keeps it running.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // If the process is killed mid-download, the service is not restarted.
        return START_NOT_STICKY;
    }

    File download(String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            // Any status other than 200 counts as failure before anything is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), "hamibus");
            dir.mkdirs();
            // Example: a path ending in /files/app.apk is saved as app.apk in that folder,
            // overwriting any earlier file of that name.
            File file = new File(dir, Uri.parse(path).getLastPathSegment());
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            conn.disconnect();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
