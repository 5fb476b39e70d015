package com.Elvinia.whosdaddys;

import static com.Elvinia.whosdaddys.TestSupport.adDialogShown;
import static com.Elvinia.whosdaddys.TestSupport.idle;
import static com.Elvinia.whosdaddys.TestSupport.open;
import static com.Elvinia.whosdaddys.TestSupport.settings;
import static com.Elvinia.whosdaddys.TestSupport.showsAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.Elvinia.whosdaddys.casteleynmytools.AdverClass;
import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;
import com.Elvinia.whosdaddys.casteleynuseri.AppPrivacyActivity;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private AppPrivacyActivity screen;
    private FrameLayout banner;
    private FrameLayout nativeAd;

    private void openWithAds(String... switches) {
        settings("max_banner_enable", "true", "max_banner_id", "mb", "max_inter_enable", "true", "max_inter_id", "mi",
                "max_native_enable", "true", "max_native_id", "mn", "fb_banner_enable", "true", "fb_banner_id", "fb",
                "fb_inter_enable", "true", "fb_inter_id", "fi", "fb_native_enable", "true", "fb_native_id", "fn");
        settings(switches);
        screen = open(AppPrivacyActivity.class, 0);
        banner = screen.findViewById(R.id.ad_banner_layout);
        nativeAd = screen.findViewById(R.id.native_ads_container);
    }

    @Test
    public void maxOnlyWinsOverFbOnlyAndLoadsEveryMaxFormat() {
        openWithAds("max_only", "true", "fb_only", "true");
        assertEquals(1, banner.getChildCount());
        View maxBanner = banner.getChildAt(0);
        assertTrue(maxBanner instanceof MaxAdView && showsAd(maxBanner));
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.banner_height), maxBanner.getLayoutParams().height);
        assertTrue(nativeAd.getChildAt(0) instanceof MaxNativeAdView);
        assertTrue(adDialogShown());
    }

    @Test
    public void maxBannerRefreshesAfterLoadAndNativeAdReplacesTheLast() {
        openWithAds("max_only", "true");
        MaxAdView maxBanner = (MaxAdView) banner.getChildAt(0);
        View firstBannerAd = maxBanner.getChildAt(0);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNotSame(firstBannerAd, maxBanner.getChildAt(0));

        View firstNative = nativeAd.getChildAt(0);
        AdverClass.loadNativeAd(nativeAd, screen);
        idle();
        assertEquals(1, nativeAd.getChildCount());
        assertNotSame(firstNative, nativeAd.getChildAt(0));
    }

    @Test
    public void fbOnlyLoadsEveryMetaFormat() {
        openWithAds("fb_only", "true");
        assertTrue(banner.getChildAt(0) instanceof AdView && showsAd(banner));
        assertTrue(showsAd(nativeAd));
        assertTrue(adDialogShown());
    }

    @Test
    public void nothingLoadsWithoutANetworkFlag() {
        openWithAds();
        assertEquals(0, banner.getChildCount());
        assertEquals(0, nativeAd.getChildCount());
        assertFalse(adDialogShown());
    }

    @Test
    public void disabledFormatOrEmptyIdLoadsNoAdAndKeepsTheScreen() {
        openWithAds("max_only", "true", "max_banner_enable", "false", "max_inter_id", "", "max_native_id", "");
        assertEquals(0, banner.getChildCount());
        assertFalse(showsAd(nativeAd));
        assertFalse(adDialogShown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void absentSettingsReadAsDefaults() {
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        assertEquals("", pref.getString("absent"));
        assertTrue(pref.getBoolean("absent"));
        assertEquals(0, pref.getInt("absent"));
    }
}
