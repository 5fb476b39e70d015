package com.facebook.ads;

import android.content.Context;

import standin.PlainAd;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public void show() {
        PlainAd.show(context, () -> listener.onInterstitialDisplayed(this), () -> listener.onInterstitialDismissed(this));
    }
}
