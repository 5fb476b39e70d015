/*
 * Application subclass that sets up the process before any activity runs. attachBaseContext
 * installs MultiDex, and onCreate hands off to a static method that runs the framework onCreate
 * and then starts, in order, the Audience Network helper, AppLovin with MAX mediation, and
 * OneSignal.
 */
package com.Elvinia.whosdaddys;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.Elvinia.whosdaddys.casteleynmytools.AudienceNetworkInitializeHelper;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.onesignal.OneSignal;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApp extends Application {

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super so that classes in secondary dex files can load before onCreate
        // uses them.
        MultiDex.install(this);

    }

    public static void safedk_MyApp_onCreate_8749f3f194ee87b7ca3ebfb4584ce5bb(MyApp app) {
        // A static method cannot call super, so the private bridge at the end of the class reaches
        // Application.onCreate.
        app.super$onCreate();

        AudienceNetworkInitializeHelper.initialize(app);
        // The mediation provider is set on the instance before initializeSdk, and the empty
        // listener means no code waits for initialization to finish.
        AppLovinSdk.getInstance( app ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( app, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        OneSignal.initWithContext(app);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/Elvinia/whosdaddys/MyApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_MyApp_onCreate_8749f3f194ee87b7ca3ebfb4584ce5bb(this);
    }

    private void super$onCreate() {
        super.onCreate();
    }
}
