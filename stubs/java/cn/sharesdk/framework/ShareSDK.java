package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ShareSDK social-sharing library, which no registry serves. The app only
 * initialises it at start-up; this records that call and shares nothing.
 */
public class ShareSDK {
    public static void initSDK(Context context) {
        Log.i("ShareSDK", "stand-in initialised for " + context.getPackageName());
    }
}
