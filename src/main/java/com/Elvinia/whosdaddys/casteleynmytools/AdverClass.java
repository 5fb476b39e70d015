/*
 * Loads and shows ads from either AppLovin MAX or Facebook Audience Network, choosing the network
 * on each call from flags read through PrefManager. Each public entry point refreshes the shared
 * prf field from the given activity, checks max_only before fb_only, and routes to a private
 * loader. Each loader returns early unless its own enable key is "true", and it takes its ad unit
 * id from the matching id key. Interstitials show as soon as they load, banners go into the
 * caller's layout, and native ads replace the container's children once loaded.
 */
package com.Elvinia.whosdaddys.casteleynmytools;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Elvinia.whosdaddys.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class AdverClass {

    private static final String TAG = "AD_CLASS";
    /**
     * Holds the latest MAX interstitial. Each loadMAXInterAd call replaces it, and
     * MaxInterListener reads it back to show the ad.
     */
    public static MaxInterstitialAd interstitialMAXAd;
    static onLisoner onClickListener;
    public interface onLisoner {
        void click();
    }

    /**
     * Latest MAX banner view, which MaxBannerListener reads when a banner load succeeds.
     */
    public static MaxAdView adViewMAX;

    /**
     * Shared by all loaders and set by setAdsConfig at the start of every public entry point, so
     * the private loaders rely on it already being non-null.
     */
    private static PrefManager prf;
    private static void setAdsConfig(Activity activity){
        prf = new PrefManager(activity);
    }

    /**
     * Flags are compared with the exact string "true". A missing key reads as "" from
     * PrefManager.getString, so with neither flag set nothing loads, and when both are "true" MAX
     * wins.
     */
    public static void loadAdInter(Activity activity){
        setAdsConfig(activity);
         if (prf.getString("max_only").equals("true")){
            Log.d(TAG, "loadAdInter: Applovin TRUE");
            loadMAXInterAd(activity);
        }else if (prf.getString("fb_only").equals("true")){
            Log.d(TAG, "loadAdInter: FB TRUE");
             loadFBInter(activity);
        }
    }
    /**
     * Uses the same routing as loadAdInter. The chosen loader adds its banner view to the caller's
     * layout.
     */
    public static void loadAdBanner(ViewGroup layout, Activity activity){
        setAdsConfig(activity);
         if (prf.getString("max_only").equals("true")){
            loadMAXBanner(layout,activity);
        }else if (prf.getString("fb_only").equals("true")){
             Log.d(TAG, "loadAdInter: FB TRUE");
             loadFBBanner(layout,activity);
        }
    }

    /**
     * Uses the same routing. The container is cleared and filled only after a native ad loads, so
     * it keeps its old content if loading fails.
     */
    public static void loadNativeAd( FrameLayout frameLayout, Activity activity){
        setAdsConfig(activity);
         if (prf.getString("max_only").equals("true")){
            loadMAXNativeAd( frameLayout, activity);
        }else if (prf.getString("fb_only").equals("true")){
             Log.d(TAG, "loadAdInter: FB TRUE");
             loadFBNative(frameLayout, activity);
        }
    }



    /**
     * The last loaded MAX native ad, kept across calls so that the next successful load can
     * destroy it before replacing it.
     */
    private static MaxAd maxNativeAd;
    private static void loadFBNative(FrameLayout nativeAdContainer, Activity activity) {
        if (!prf.getString("fb_native_enable").equals("true")) return;
        NativeAd fbNativeAd = new NativeAd(activity, prf.getString("fb_native_id"));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first leaves only one rendered native ad in the container.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(NativeAdView.render(activity, fbNativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config, and nothing is added to the container
        // until onAdLoaded.
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private static void loadFBBanner(ViewGroup layout,Activity activity) {
        if (!prf.getString("fb_banner_enable").equals("true")) return;
        AdView fbbannerAdView = new AdView(activity, prf.getString("fb_banner_id"), AdSize.BANNER_HEIGHT_50);
        // The view is added to the layout before loadAd, so it sits in the layout whether or not
        // the load succeeds.
        layout.addView(fbbannerAdView);
        fbbannerAdView.loadAd();
    }

    private static void loadFBInter(Activity activity) {
        if (!prf.getString("fb_inter_enable").equals("true")) return;
        Log.d(TAG, "loadFBInter: TRUE");
        InterstitialAd fbinterstitialAd = new InterstitialAd(activity, prf.getString("fb_inter_id"));
        InterstitialAdListener interstitialAdListener =  new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                fbinterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        fbinterstitialAd.loadAd(
                fbinterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private static void loadMAXBanner( ViewGroup layout,Activity activity) {
        if (!prf.getString("max_banner_enable").equals("true")) return;
        // Replaces any earlier banner in adViewMAX. The old view is not removed from the layout it
        // was added to.
        adViewMAX =  new  MaxAdView(prf.getString("max_banner_id"),  activity);
        adViewMAX.setListener(new MaxBannerListener());
        int width =  ViewGroup. LayoutParams.MATCH_PARENT;
        // Height is the app's banner_height dimension converted to pixels, and width fills the
        // parent.
        int heightPx =  activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adViewMAX.setLayoutParams(new FrameLayout.LayoutParams(width,  heightPx));
        layout.addView( adViewMAX );
        adViewMAX.loadAd();
    }

    private static void loadMAXInterAd(Activity activity) {
        if (!prf.getString("max_inter_enable").equals("true")) return;
        Log.d(TAG, "loadMAXInterAd: Loading");
        // A new interstitial object is created on each call and stored in the static field that
        // MaxInterListener checks.
        interstitialMAXAd = new MaxInterstitialAd( prf.getString("max_inter_id"), activity);
        interstitialMAXAd.setListener(new MaxInterListener());

        // Load the first ad
        interstitialMAXAd.loadAd();
    }
    private static void loadMAXNativeAd(FrameLayout nativeAdContainer,Activity activity)
    {
        if (!prf.getString("max_native_enable").equals("true")) return;
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(  prf.getString("max_native_id"), activity );
        nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
        {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {

                // The field is null on the first load. After that, the previous ad is destroyed
                // through this call's loader, so only the newest MAX native ad is kept.
                if ( maxNativeAd != null )
                {
                    nativeAdLoader.destroy( maxNativeAd );
                }

                // Save ad for cleanup
                maxNativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView( nativeAdView );
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad)
            {
            }
        } );

        nativeAdLoader.loadAd();
    }



    /**
     * Listener for the banner in adViewMAX. Only the load and failure events do anything; the
     * other callbacks are empty.
     */
    private static class MaxBannerListener implements MaxAdViewAdListener {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            Log.d(TAG, "onAdLoaded: MAXBANNER");
            // Auto-refresh starts only after a successful load.
            adViewMAX.startAutoRefresh();
        }


        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.d(TAG, "onAdLoadFailed: MAXBANNER "+maxError.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            Log.d(TAG, "onAdDisplayFailed: MAXBANNER"+maxError.getMessage());

        }
    }
    /**
     * Shows the interstitial the moment it loads. Nothing reloads it after it is hidden or after a
     * failure, so a new ad needs another loadAdInter call.
     */
    private static class  MaxInterListener implements MaxAdListener {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // The null and isReady checks make showAd run only for a loaded ad that is held in
            // interstitialMAXAd.
            if (interstitialMAXAd != null && interstitialMAXAd.isReady()) {
                interstitialMAXAd.showAd();
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.d(TAG, "onAdLoadFailed: MAXINTER" + maxError.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            Log.d(TAG, "onAdDisplayFailed: MAXINTER "+maxError.getMessage());
        }
    }


}
