package com.safedk.android.internal;

import android.app.Application;

/** Stand-in for the SafeDK SDK's hook (not available here): does nothing. */
public class DexBridge {

    public static void appClassOnCreateBefore(Application application) {
    }
}
