package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public class AudienceNetworkAds {

    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // Set at once here, unlike Audience Network's asynchronous initialization.
        initialized = true;
    }
}
