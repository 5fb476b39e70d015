package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import standin.PlainAd;

/** Stand-in for the AppLovin MAX SDK (no ad server can be had here). */
public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
        addView(PlainAd.view(context));
    }
}
