/*
 * Application startup: after the HttpApplication base setup, it initializes ShareSDK and passes
 * Fresco's drawee controller builder supplier to CustomDraweeView.
 */
package com.drataza.rta.appliction;

import cn.sharesdk.framework.ShareSDK;

import com.biz.bizandroidframe.application.HttpApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.drataza.rta.view.CustomDraweeView;

public class AppApplication extends HttpApplication {
@Override
public void onCreate() {
	super.onCreate();
	ShareSDK.initSDK(this);
	CustomDraweeView.initialize(Fresco.getDraweeControllerBuilderSupplier());
}

}
