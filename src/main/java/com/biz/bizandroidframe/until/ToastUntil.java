/*
 * Shows a short toast with the application instance as context, running it directly on the main
 * thread or posting it there from any other thread.
 */
package com.biz.bizandroidframe.until;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.biz.bizandroidframe.application.HttpApplication;

/**
 * 在主线程用 Application 的 context 弹出提示
 */
public class ToastUntil {
    public static void show(final String msg) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HttpApplication.getInstace(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        // Posting to the main looper lets background threads call show.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
