package com.Elvinia.whosdaddys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateStartsAdAndPushSdks() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertTrue(AudienceNetworkAds.isInitialized(app));
        assertEquals("max", AppLovinSdk.getInstance(app).getMediationProvider());
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.getAppId());
    }
}
