package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

import standin.PlainAd;

/** Stand-in for the AppLovin MAX SDK (no ad server can be had here). */
public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.answer(adUnitId, () -> listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() { }),
                () -> listener.onNativeAdLoadFailed(adUnitId, () -> "No ad unit id"));
    }

    /** The plain ad holds nothing to release. */
    public void destroy(MaxAd ad) {
    }
}
