package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import standin.PlainAd;

/** Stand-in for the AppLovin MAX SDK (no ad server can be had here). */
public class MaxInterstitialAd {

    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.answer(adUnitId, () -> {
            ad = new MaxAd() { };
            listener.onAdLoaded(ad);
        }, () -> listener.onAdLoadFailed(adUnitId, () -> "No ad unit id"));
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        PlainAd.show(activity, () -> listener.onAdDisplayed(shown), () -> listener.onAdHidden(shown));
    }
}
