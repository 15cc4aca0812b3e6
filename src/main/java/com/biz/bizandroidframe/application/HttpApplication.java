/*
 * Keeps the running application in a static field and sets up the Fresco image pipeline at
 * startup. getInstace returns null until onCreate has run, and Request depends on it being set.
 */
package com.biz.bizandroidframe.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class HttpApplication extends Application {
    private static HttpApplication httpApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        httpApplication=this;
        FrescoImageUtil.initFresco(this);
        SimpleDraweeView.initialize(Fresco.getDraweeControllerBuilderSupplier());
    }

    public static HttpApplication getInstace(){
        return httpApplication;
    }
}
