package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.PlainAd;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        // Ignores nativeAd; Audience Network builds the view from its assets.
        return PlainAd.view(context);
    }
}
