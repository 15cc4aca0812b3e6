/*
 * Passes the given context to Fresco's one-time setup of its image loading pipeline.
 */
package com.biz.bizandroidframe.application;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 图片加载框架初始化
 */
public class FrescoImageUtil {
    public static void initFresco(Context context) {
        Fresco.initialize(context);
    }
}
