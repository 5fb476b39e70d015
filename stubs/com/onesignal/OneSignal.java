package com.onesignal;

import android.content.Context;

/** Stand-in for the OneSignal push SDK (its server can't be had here): keeps context and app id. */
public class OneSignal {

    private static Context appContext;
    private static String appId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
